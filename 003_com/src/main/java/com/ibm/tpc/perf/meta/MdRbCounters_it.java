/*
 * Supplies Italian display text for performance-counter metadata through the standard
 * java.util.ResourceBundle mechanism. The single static table pairs a string key with its
 * localized text: counter entries come in groups of three, a full name, a short abbreviation and a
 * longer description, under keys ending in _NAME, _ABBREV and _DESC. The table ends with the
 * CNT_UNIT_TYPE_0 to CNT_UNIT_TYPE_20 unit labels. ResourceBundle.getBundle picks this class by
 * its _it suffix when an Italian locale is requested, then calls getContents to build its key
 * lookup. Keys not found here are resolved through the parent chain that getBundle sets up.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the only work left to this class is handing over the key/value
 * table. All lookup, caching and fallback logic lives in the library. The class keeps no instance
 * state and relies on the implicit public no-argument constructor, which getBundle uses when it
 * creates the bundle reflectively. Renaming the class or dropping the _it suffix would stop locale
 * matching from finding it. Keys must match the caller's strings exactly, including case. A null
 * key or value in the table makes the library throw NullPointerException when it first builds its
 * lookup. When a key appears twice, the later row replaces the earlier one in that lookup.
 */
public class MdRbCounters_it extends ListResourceBundle 
{
    
    /**
     * Key/value pairs: counter names, abbreviations and descriptions, followed by the unit labels.
     */
    static final Object contents[][] =
    {
         {"CNT_VOL_IO_READ_NRM_NAME",                "Conteggio I/O lettura - normale"} 
        ,{"CNT_VOL_IO_READ_NRM_ABBREV",              "Cnt lettura nrm"} 
        ,{"CNT_VOL_IO_READ_NRM_DESC",                "Numero delle operazioni di lettura normali (non sequenziali) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_IO_READ_SEQ_NAME",                "Conteggio I/O lettura - sequenziale"} 
        ,{"CNT_VOL_IO_READ_SEQ_ABBREV",              "Cnt lettura seq"} 
        ,{"CNT_VOL_IO_READ_SEQ_DESC",                "Numero delle operazioni di lettura sequenziali per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_IO_READ_ALL_NAME",                "Conteggio I/O lettura - normale"} 
        ,{"CNT_VOL_IO_READ_ALL_ABBREV",              "Cnt lettura"} 
        ,{"CNT_VOL_IO_READ_ALL_DESC",                "Numero delle operazioni di lettura (sequenziali e non sequenziali) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_IO_WRITE_NRM_NAME",               "Conteggio I/O scrittura - normale"} 
        ,{"CNT_VOL_IO_WRITE_NRM_ABBREV",             "Cnt scrittura nrm"} 
        ,{"CNT_VOL_IO_WRITE_NRM_DESC",               "Numero delle operazioni di scrittura normali (non sequenziali) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_IO_WRITE_SEQ_NAME",               "Conteggio I/O lettura - sequenziale"} 
        ,{"CNT_VOL_IO_WRITE_SEQ_ABBREV",             "Cnt scrittura seq"} 
        ,{"CNT_VOL_IO_WRITE_SEQ_DESC",               "Numero delle operazioni di scrittura sequenziali per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_IO_WRITE_ALL_NAME",               "Conteggio I/O scrittura - globale"} 
        ,{"CNT_VOL_IO_WRITE_ALL_ABBREV",             "Cnt scrittura"} 
        ,{"CNT_VOL_IO_WRITE_ALL_DESC",               "Numero delle operazioni di scrittura (sequenziali e non sequenziali) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_IO_TOTAL_NAME",                   "Conteggio I/O totale - globale"} 
        ,{"CNT_VOL_IO_TOTAL_ABBREV",                 "Cnt totale"} 
        ,{"CNT_VOL_IO_TOTAL_DESC",                   "Numero di tutte le operazioni di lettura e scrittura (sequenziali e non sequenziali) per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_HIT_READ_NRM_NAME",               "Conteggio hit cache di lettura - normale"} 
        ,{"CNT_VOL_HIT_READ_NRM_ABBREV",             "Hit lettura nrm"} 
        ,{"CNT_VOL_HIT_READ_NRM_DESC",               "Il numero dei hit cache per le operazioni di lettura normali (non sequenziali) per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_HIT_READ_SEQ_NAME",               "Conteggio hit cache di lettura - sequenziale"} 
        ,{"CNT_VOL_HIT_READ_SEQ_ABBREV",             "Hit lettura seq"} 
        ,{"CNT_VOL_HIT_READ_SEQ_DESC",               "Il numero di hit cache per le operazioni di lettura sequenziali per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_HIT_READ_ALL_NAME",               "Conteggio hit cache di lettura - globale"} 
        ,{"CNT_VOL_HIT_READ_ALL_ABBREV",             "Hit lettura"} 
        ,{"CNT_VOL_HIT_READ_ALL_DESC",               "Il numero di hit cache per le operazioni di lettura (sequenziali e non sequenziali) per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_HIT_WRITE_NRM_NAME",              "Conteggio hit cache di scrittura - normale"} 
        ,{"CNT_VOL_HIT_WRITE_NRM_ABBREV",            "Hit scrittura nrm"} 
        ,{"CNT_VOL_HIT_WRITE_NRM_DESC",              "Il numero di hit cache per le operazioni di scrittura normali (non sequenziali) per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_HIT_WRITE_SEQ_NAME",              "Conteggio hit cache di scrittura - sequenziale"} 
        ,{"CNT_VOL_HIT_WRITE_SEQ_ABBREV",            "Hit scrittura seq"} 
        ,{"CNT_VOL_HIT_WRITE_SEQ_DESC",              "Il numero di hit cache per le operazioni di scrittura sequenziali per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_HIT_WRITE_ALL_NAME",              "Conteggio hit cache di scrittura - globale"} 
        ,{"CNT_VOL_HIT_WRITE_ALL_ABBREV",            "Hit scrittura"} 
        ,{"CNT_VOL_HIT_WRITE_ALL_DESC",              "Il numero di hit cache per le operazioni di scrittura (sequenziali e non sequenziali) per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_HIT_TOTAL_NAME",                  "Conteggio hit cache totale - globale"} 
        ,{"CNT_VOL_HIT_TOTAL_ABBREV",                "Hit totale"} 
        ,{"CNT_VOL_HIT_TOTAL_DESC",                  "Il numero di hit cache per le operazioni di lettura e scrittura (sequenziali e non sequenziali) per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_KB_READ_NAME",                    "Conteggio KB lettura"} 
        ,{"CNT_VOL_KB_READ_ABBREV",                  "Cnt KB lettura"} 
        ,{"CNT_VOL_KB_READ_DESC",                    "Il numero totale di kilobyte (2^10 byte) di dati trasferiti per le operazioni di lettura per un particolare componente in un determinato periodo di tempo."} 
        ,{"CNT_VOL_KB_WRITE_NAME",                   "Conteggio KB scrittura"} 
        ,{"CNT_VOL_KB_WRITE_ABBREV",                 "Cnt KB scrittura"} 
        ,{"CNT_VOL_KB_WRITE_DESC",                   "Il numero totale di kilobyte (2^10 byte) di dati trasferiti per le operazioni di scrittura per un particolare componente in un determinato periodo di tempo."} 
        ,{"CNT_VOL_KB_TOTAL_NAME",                   "Conteggio KB totale"} 
        ,{"CNT_VOL_KB_TOTAL_ABBREV",                 "Cnt KB totale"} 
        ,{"CNT_VOL_KB_TOTAL_DESC",                   "Il numero totale di kilobyte (2^10 byte) di dati trasferiti per le operazioni di lettura e scrittura per un particolare componente in un determinato periodo di tempo."} 
        ,{"CNT_VOL_DATA_READ_NAME",                  "Conteggio dati di lettura"} 
        ,{"CNT_VOL_DATA_READ_ABBREV",                "Cnt dati di lettura"} 
        ,{"CNT_VOL_DATA_READ_DESC",                  "Il numero totale di 128 gruppi di kilobyte (128*2^10 byte) di dati trasferiti per le operazioni di lettura per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_DATA_WRITE_NAME",                 "Conteggio dati scrittura"}
        ,{"CNT_VOL_DATA_WRITE_ABBREV",               "Cnt dati scrittura"} 
        ,{"CNT_VOL_DATA_WRITE_DESC",                 "Il numero totale di 128 gruppi di kilobyte (128*2^10 byte) di dati trasferiti per le operazioni di scrittura per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_READ_TIME_NAME",                  "Tempo di utilizzo di lettura"} 
        ,{"CNT_VOL_READ_TIME_ABBREV",                "Tempo di lettura"} 
        ,{"CNT_VOL_READ_TIME_DESC",                  "Il numero totale di millisecondi necessari per assistere tutte le operazioni di lettura, per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_WRITE_TIME_NAME",                 "Tempo di utilizzo di scrittura"} 
        ,{"CNT_VOL_WRITE_TIME_ABBREV",               "Tempo di scrittura"} 
        ,{"CNT_VOL_WRITE_TIME_DESC",                 "Il numero totale di millisecondi necessari per assistere tutte le operazioni di scrittura, per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_TOTAL_TIME_NAME",                 "Tempo di utilizzo totale"} 
        ,{"CNT_VOL_TOTAL_TIME_ABBREV",               "Tempo totale"} 
        ,{"CNT_VOL_TOTAL_TIME_DESC",                 "Il numero totale di millisecondi necessari per soddisfare tutte le operazioni di lettura e scrittura, per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_PERIOD_READ_NAME",                "Periodi di utilizzo di lettura"} 
        ,{"CNT_VOL_PERIOD_READ_ABBREV",              "Per utl lettura"} 
        ,{"CNT_VOL_PERIOD_READ_DESC",                "Il numero totale dei periodi di tempo necessari per soddisfare tutte le operazioni di lettura per un particolare componente in un determinato intervallo di tempo.  La durata esatta di tale periodo dipende dalla periferica, ma è generalmente di 16 millisecondi per periferiche ESS/DS."} 
        ,{"CNT_VOL_PERIOD_WRITE_NAME",               "Periodi di utilizzo di scrittura"} 
        ,{"CNT_VOL_PERIOD_WRITE_ABBREV",             "Per utl scrittura"} 
        ,{"CNT_VOL_PERIOD_WRITE_DESC",               "Il numero totale dei periodi di tempo necessari per soddisfare tutte le operazioni di scrittura per un particolare componente in un determinato intervallo di tempo.  La durata esatta di tale periodo dipende dalla periferica, ma è generalmente di 16 millisecondi per periferiche ESS/DS."} 
        ,{"CNT_VOL_PERIOD_TOTAL_NAME",               "Periodi di utilizzo totali"} 
        ,{"CNT_VOL_PERIOD_TOTAL_ABBREV",             "Per utl totali"} 
        ,{"CNT_VOL_PERIOD_TOTAL_DESC",               "Il numero totale di periodi di tempo necessari per soddisfare tutte le operazioni di I/O, per uno specifico componente in un determinato intervallo di tempo.  La durata esatta di tale periodo dipende dalla periferica, ma è generalmente di 16 millisecondi per periferiche ESS/DS."} 
        ,{"CNT_VOL_D2C_NRM_NAME",                    "Trasferimenti da disco a cache - normale"} 
        ,{"CNT_VOL_D2C_NRM_ABBREV",                  "Cnt D2C nrm"} 
        ,{"CNT_VOL_D2C_NRM_DESC",                    "Il numero totale delle tracce trasferite dal disco alla cache per le operazioni di lettura normali (non sequenziali) per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_D2C_SEQ_NAME",                    "Trasferimenti da disco a cache - sequenziale"} 
        ,{"CNT_VOL_D2C_SEQ_ABBREV",                  "Cnt D2C seq"} 
        ,{"CNT_VOL_D2C_SEQ_DESC",                    "Il numero totale delle tracce trasferite dal disco alla cache per le operazioni di lettura sequenziali per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_C2D_NAME",                        "Trasferimenti cache-disco"} 
        ,{"CNT_VOL_C2D_ABBREV",                      "Cnt C2D"} 
        ,{"CNT_VOL_C2D_DESC",                        "Il numero totale delle tracce trasferite dalla cache al disco per le operazioni di scrittura sequenziali e non sequenziali per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_NVS_ALLOC_NAME",                  "Conteggio allocazione NVS"}
        ,{"CNT_VOL_NVS_ALLOC_ABBREV",                "Alloc NVS"}
        ,{"CNT_VOL_NVS_ALLOC_DESC",                  "Numero di allocazioni di spazio NVS (nonvolatile storage), per un determinato componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_DFW_NRM_NAME",                    "Conteggio I/O DFW - normale"} 
        ,{"CNT_VOL_DFW_NRM_ABBREV",                  "Cnt DFW nrm"} 
        ,{"CNT_VOL_DFW_NRM_DESC",                    "Numero delle richieste DASD-Fast-Write normali (non sequenziali) per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." } 
        ,{"CNT_VOL_DFW_SEQ_NAME",                    "Conteggio I/O DFW - sequenziale"} 
        ,{"CNT_VOL_DFW_SEQ_ABBREV",                  "Cnt DFW seq"} 
        ,{"CNT_VOL_DFW_SEQ_DESC",                    "Numero delle richieste DASD-Fast-Write sequenziali per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." } 
        ,{"CNT_VOL_DEL_NVS_NAME",                    "Conteggio I/O ritardate NVS"}
        ,{"CNT_VOL_DEL_NVS_ABBREV",                  "Cnt NVS rtr"}
        ,{"CNT_VOL_DEL_NVS_DESC",                    "Numero medio delle richieste I/O che sono state ritardate a causa di vincoli dello spazio NVS per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_DEL_CACHE_NAME",                  "Conteggio I/O ritardate della cache"}
        ,{"CNT_VOL_DEL_CACHE_ABBREV",                "Cnt Cch rtr"}
        ,{"CNT_VOL_DEL_CACHE_DESC",                  "Numero medio delle richieste I/O che sono state ritardate a causa di vincoli dello spazio cache per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_RMR_IOS_NAME",                    "Conteggio I/O di lettura in modalità di registrazione"}
        ,{"CNT_VOL_RMR_IOS_ABBREV",                  "Cnt RMR"}
        ,{"CNT_VOL_RMR_IOS_DESC",                    "Il numero delle operazioni I/O di lettura in modalità di registrazione, per un determinato componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_RMR_HITS_NAME",                   "Conteggio hit cache di lettura in modalità di registrazione"}
        ,{"CNT_VOL_RMR_HITS_ABBREV",                 "Hit RMR"}
        ,{"CNT_VOL_RMR_HITS_DESC",                   "Numero di hit cache per le operazioni I/O di lettura in modalità di registrazione(Record-Mode-Read), per un determinato componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_QWP_HITS_NAME",                   "Conteggio promozione scrittura veloce"}
        ,{"CNT_VOL_QWP_HITS_ABBREV",                 "Cnt QWP"}
        ,{"CNT_VOL_QWP_HITS_DESC",                   "Numero medio delle operazioni I/O di promozione di scrittura rapida per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_CFW_IO_READ_NAME",                "Conteggio I/O di lettura CFW"}
        ,{"CNT_VOL_CFW_IO_READ_ABBREV",              "Cnt lettura CFW"}
        ,{"CNT_VOL_CFW_IO_READ_DESC",                "Numero delle operazioni di lettura Cache-Fast-Write per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_CFW_IO_WRITE_NAME",               "Conteggio I/O di scrittura CFW"}
        ,{"CNT_VOL_CFW_IO_WRITE_ABBREV",             "Cnt scrittura CFW"}
        ,{"CNT_VOL_CFW_IO_WRITE_DESC",               "Numero delle operazioni di scrittura Cache-Fast-Write per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_CFW_HIT_READ_NAME",               "Conteggio hit cache di lettura CFW"}
        ,{"CNT_VOL_CFW_HIT_READ_ABBREV",             "Hit lettura CFW"}
        ,{"CNT_VOL_CFW_HIT_READ_DESC",               "Il numero hit cache per le operazioni di lettura Cache-Fast-Write per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_CFW_HIT_WRITE_NAME",              "Conteggio hit cache di scrittura CFW"}
        ,{"CNT_VOL_CFW_HIT_WRITE_ABBREV",            "Hit scrittura CFW"}
        ,{"CNT_VOL_CFW_HIT_WRITE_DESC",              "Il numero hit cache per le operazioni di scrittura Cache-Fast-Write per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_XRC_READ_NAME",                   "Conteggio lettura XRC"}
        ,{"CNT_VOL_XRC_READ_ABBREV",                 "Cnt lettura XRC"}
        ,{"CNT_VOL_XRC_READ_DESC",                   "Numero di letture di traccia dalla copia simultanea o dal file XRC per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_XRC_WRITE_NAME",                  "Conteggio scrittura di contaminazione XRC"}
        ,{"CNT_VOL_XRC_WRITE_ABBREV",                "Cnt scrittura cont XRC"}
        ,{"CNT_VOL_XRC_WRITE_DESC",                  "Numero di scritture di contaminazione per la copia simultanea o per un file XRC per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_PPRC_XFER_NAME",                  "Conteggio trasferimento PPRC"}
        ,{"CNT_VOL_PPRC_XFER_ABBREV",                "Cnt PPRC"}
        ,{"CNT_VOL_PPRC_XFER_DESC",                  "Il numero di tracce o parti di traccia trasferite alla periferica secondaria di una coppia di copia remota Peer-to-Peer per un particolare componente in un determinato intervallo di tempo.  Questo contatore rappresenta l'attività soltanto per l'origine della relazione PPRC, ma non per la destinazione."}
        ,{"CNT_VOL_ITA_IOS_NAME",                    "Conteggio di I/O accesso traccia irregolari"}
        ,{"CNT_VOL_ITA_IOS_ABBREV",                  "Cnt ITA"}
        ,{"CNT_VOL_ITA_IOS_DESC",                    "Numero medio di richieste I/O di accesso alla traccia irregolari per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_ITA_HITS_NAME",                   "Conteggio hit cache di accesso traccia irregolare"}
        ,{"CNT_VOL_ITA_HITS_ABBREV",                 "Hit ITA"}
        ,{"CNT_VOL_ITA_HITS_DESC",                   "Numero di hit cache per le richieste I/O di accesso alla traccia irregolare per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_RANK_IOS_READ_NAME",              "Conteggio I/O di lettura disco"}
        ,{"CNT_VOL_RANK_IOS_READ_ABBREV",            "Cnt lettura dsc"}
        ,{"CNT_VOL_RANK_IOS_READ_DESC",              "Il numero di operazioni di lettura emesse sulle array fisiche associate a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_RANK_IOS_WRITE_NAME",             "Conteggio I/O di scrittura disco"}
        ,{"CNT_VOL_RANK_IOS_WRITE_ABBREV",           "Cnt scrittura dsc"}
        ,{"CNT_VOL_RANK_IOS_WRITE_DESC",             "Il numero di operazioni di scrittura emesse sulle array fisiche associate a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_RANK_DATA_READ_NAME",             "Conteggio dati di lettura disco"}
        ,{"CNT_VOL_RANK_DATA_READ_ABBREV",           "Cnt dati lettura dsc"}
        ,{"CNT_VOL_RANK_DATA_READ_DESC",             "Il numero di 128 gruppi di kilobyte (128*2^10 byte) di dati trasferiti per le operazioni di lettura emesse sulle array fisiche associate a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_RANK_DATA_WRITE_NAME",            "Conteggio dati di scrittura disco"}
        ,{"CNT_VOL_RANK_DATA_WRITE_ABBREV",          "Cnt dati scrittura dsc"}
        ,{"CNT_VOL_RANK_DATA_WRITE_DESC",            "Il numero di 128 gruppi di kilobyte (128*2^10 byte) di dati trasferiti per le operazioni di scrittura emesse sulle array fisiche associate a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_RANK_PERIOD_READ_NAME",           "Periodi di utilizzo lettura disco"}
        ,{"CNT_VOL_RANK_PERIOD_READ_ABBREV",         "Periodo utilizzo lettura disco"}
        ,{"CNT_VOL_RANK_PERIOD_READ_DESC",           "Il numero totale dei periodi da 16 millisecondi necessari per tutte le operazioni di lettura emesse sulle array fisiche per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_RANK_PERIOD_WRITE_NAME",          "Periodo di utilizzo scrittura disco"}
        ,{"CNT_VOL_RANK_PERIOD_WRITE_ABBREV",        "Periodo utilizzo scrittura disco"}
        ,{"CNT_VOL_RANK_PERIOD_WRITE_DESC",          "Il numero totale dei periodi da 16 millisecondi necessari per tutte le operazioni di scrittura emesse sulle array fisiche per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_ICL_IOS_NAME",                    "Conteggio I/O di lettura ICL (Inhibit Cache Loading)"}
        ,{"CNT_VOL_ICL_IOS_ABBREV",                  "Cnt ICL"}
        ,{"CNT_VOL_ICL_IOS_DESC",                    "Numero medio delle operazioni I/O di inibizione del caricamento della cache per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_BC_IOS_NAME",                     "Conteggio I/O di scrittura BC (Bypass Cache)"}
        ,{"CNT_VOL_BC_IOS_ABBREV",                   "Cnt BC"}
        ,{"CNT_VOL_BC_IOS_DESC",                     "Numero di operazioni I/O di ignora cache per un particolare componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_RANK_XFER_TIME_NAME",             "Tempo di trasferimento dal disco"}
        ,{"CNT_VOL_RANK_XFER_TIME_ABBREV",           "Tempo trasferimento disco"}
        ,{"CNT_VOL_RANK_XFER_TIME_DESC",             "Il numero di millisecondi dell'attività I/O delle array fisiche associate a un determinato componente in un determinato intervallo di tempo.  Questo contatore di solito si applica soltanto ai volumi CKD." }
        ,{"CNT_VOL_CACHE_HOLD_TIME_NAME",            "Tempo di conservazione nella cache"}
        ,{"CNT_VOL_CACHE_HOLD_TIME_ABBREV",          "Tempo conservazione cache"}
        ,{"CNT_VOL_CACHE_HOLD_TIME_DESC",            "Il tempo medio di conservazione nella cache, espresso in secondi, per i dati I/O nella cache del controller del sottosistema.  Periodi di tempo brevi indicano prestazioni ridotte."}
        ,{"CNT_VOL_UTIL_PERC_NAME",                  "Percentuale di utilizzo"} 
        ,{"CNT_VOL_UTIL_PERC_ABBREV",                "% util"} 
        ,{"CNT_VOL_UTIL_PERC_DESC",                  "La percentuale di utilizzo approssimativa per un particolare componente in un determinato intervallo di tempo.  Il valore viene moltiplicato per 100 in modo da ottenere 2 cifre aggiuntive per una maggiore precisione, ad esempio 3860 indica che il componente è in esecuzione al 38,6% della capacità.  Il valore può superare il 100% e in questo caso indica la sollecitazione oltre capacità del componente." } 
        ,{"CNT_VOL_READ_TRKS_NAME",                  "Conteggio traccia di lettura"} 
        ,{"CNT_VOL_READ_TRKS_ABBREV",                "Trcc lt"} 
        ,{"CNT_VOL_READ_TRKS_DESC",                  "Il numero di operazioni di lettura traccia della cache per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_WRITE_TRKS_NAME",                 "Conteggio traccia di scrittura"} 
        ,{"CNT_VOL_WRITE_TRKS_ABBREV",               "Trcc scr"} 
        ,{"CNT_VOL_WRITE_TRKS_DESC",                 "Il numero di operazioni di scrittura traccia della cache per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_WRITE_FAST_NAME",                 "Conteggio traccia in modalità Fast-Write"} 
        ,{"CNT_VOL_WRITE_FAST_ABBREV",               "Trcc veloci"} 
        ,{"CNT_VOL_WRITE_FAST_DESC",                 "Il numero di tracce della cache che sono state elaborate in modalità di scrittura Fast-Write, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Conteggio tracce di scrittura'." } 
        ,{"CNT_VOL_WRITE_THRU_NAME",                 "Conteggio traccia in modalità Write-Through"} 
        ,{"CNT_VOL_WRITE_THRU_ABBREV",               "Trcc thru"} 
        ,{"CNT_VOL_WRITE_THRU_DESC",                 "Il numero di tracce della cache che sono state elaborate in modalità di scrittura Write-Through, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Conteggio tracce di scrittura'." } 
        ,{"CNT_VOL_WRITE_FLSH_NAME",                 "Conteggio traccia in modalità Flush-Through"} 
        ,{"CNT_VOL_WRITE_FLSH_ABBREV",               "Trcc flsh"} 
        ,{"CNT_VOL_WRITE_FLSH_DESC",                 "Il numero di tracce della cache che sono state elaborate in modalità di scrittura Flush-Through, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Conteggio tracce di scrittura'." } 
        ,{"CNT_VOL_WRITE_OFLW_NAME",                 "Conteggio tracce in modalità Cache-Overflow"} 
        ,{"CNT_VOL_WRITE_OFLW_ABBREV",               "Trcc oflw"} 
        ,{"CNT_VOL_WRITE_OFLW_DESC",                 "Il numero di tracce della cache che sono state elaborate in modalità di scrittura Cache-Overflow, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Conteggio tracce di scrittura'." } 
        ,{"CNT_VOL_READ_HIT_TRKS_NAME",              "Hit cache traccia di lettura"} 
        ,{"CNT_VOL_READ_HIT_TRKS_ABBREV",            "Hit trcc lt"} 
        ,{"CNT_VOL_READ_HIT_TRKS_DESC",              "Il numero di hit cache traccia di lettura che sono stati interamente assistiti da tracce prestaged o non prestaged, per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_READ_HIT_SEC_NAME",               "Conteggio settore hit cache traccia di lettura"} 
        ,{"CNT_VOL_READ_HIT_SEC_ABBREV",             "Settori trcc lt"} 
        ,{"CNT_VOL_READ_HIT_SEC_DESC",               "Il numero di settori letti per hit cache che sono stati interamente assistiti da tracce prestaged o non-prestaged, per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_READ_SEC_NAME",                   "Conteggio settori di lettura"} 
        ,{"CNT_VOL_READ_SEC_ABBREV",                 "Settori lt"} 
        ,{"CNT_VOL_READ_SEC_DESC",                   "Il numero di settori cache letti per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_WRITE_SEC_NAME",                  "Conteggio settori di scrittura"} 
        ,{"CNT_VOL_WRITE_SEC_ABBREV",                "Settori scrt"} 
        ,{"CNT_VOL_WRITE_SEC_DESC",                  "Il numero di settori cache scritti per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_WRITE_FAST_SEC_NAME",             "Conteggio settori in modalità Fast-Write"} 
        ,{"CNT_VOL_WRITE_FAST_SEC_ABBREV",           "Settori veloci"} 
        ,{"CNT_VOL_WRITE_FAST_SEC_DESC",             "Il numero di settori scritti della cache che sono stati elaborati in modalità di scrittura Fast-Write, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Conteggio settore di scrittura'." } 
        ,{"CNT_VOL_WRITE_THRU_SEC_NAME",             "Conteggio settori in modalità Write-Through"} 
        ,{"CNT_VOL_WRITE_THRU_SEC_ABBREV",           "Settori thru"} 
        ,{"CNT_VOL_WRITE_THRU_SEC_DESC",             "Il numero di settori scritti della cache che sono stati elaborati in modalità di scrittura Write-Through, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Conteggio settore di scrittura'." } 
        ,{"CNT_VOL_WRITE_FLSH_SEC_NAME",             "Conteggio settori in modalità Flush-Through"} 
        ,{"CNT_VOL_WRITE_FLSH_SEC_ABBREV",           "Settori flsh"} 
        ,{"CNT_VOL_WRITE_FLSH_SEC_DESC",             "Il numero di settori scritti della cache che sono stati elaborati in modalità di scrittura Flush-Through, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Conteggio settore di scrittura'." } 
        ,{"CNT_VOL_WRITE_OFLW_SEC_NAME",             "Conteggio settori in modalità Cache-Overflow"} 
        ,{"CNT_VOL_WRITE_OFLW_SEC_ABBREV",           "Settori oflw"} 
        ,{"CNT_VOL_WRITE_OFLW_SEC_DESC",             "Il numero di settori scritti della cache che sono stati elaborati in modalità di scrittura Cache-Overflow, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Conteggio settore di scrittura'." } 
        ,{"CNT_VOL_PRESTAGE_TRKS_NAME",              "Conteggio traccia prestage"} 
        ,{"CNT_VOL_PRESTAGE_TRKS_ABBREV",            "Prestage"} 
        ,{"CNT_VOL_PRESTAGE_TRKS_DESC",              "Il numero di letture prestage (tracce di dati di lettura anticipata) avviate per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_DESTAGE_TRKS_NAME",               "Conteggio traccia destage"} 
        ,{"CNT_VOL_DESTAGE_TRKS_ABBREV",             "Destage"} 
        ,{"CNT_VOL_DESTAGE_TRKS_DESC",               "Il numero di scritture destage (tracce di dati di scrittura non corretti) avviate per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_PRE_HIT_TRKS_NAME",               "Hit cache tracce prestage"} 
        ,{"CNT_VOL_PRE_HIT_TRKS_ABBREV",             "Hit prestg"} 
        ,{"CNT_VOL_PRE_HIT_TRKS_DESC",               "Il numero di hit cache traccia di lettura che sono stati assistiti da tracce prestaged, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Hit cache traccia di lettura'." } 
        ,{"CNT_VOL_DE_HIT_TRKS_NAME",                "Hit cache tracce destage"} 
        ,{"CNT_VOL_DE_HIT_TRKS_ABBREV",              "Hit destg"} 
        ,{"CNT_VOL_DE_HIT_TRKS_DESC",                "Il numero di hit cache traccia di scrittura per un determinato intervallo di tempo. Le scritture traccia, cioè, che hanno modificato soltanto dati che sono già stati contrassegnati come \"non corretti\" nella cache." } 
        ,{"CNT_VOL_PRESTAGE_SEC_NAME",               "Conteggio settori prestage"} 
        ,{"CNT_VOL_PRESTAGE_SEC_ABBREV",             "Settori prestg"} 
        ,{"CNT_VOL_PRESTAGE_SEC_DESC",               "Il numero di settori prestage (settori di dati di lettura anticipata) avviati per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_DESTAGE_SEC_NAME",                "Conteggio settori destage"} 
        ,{"CNT_VOL_DESTAGE_SEC_ABBREV",              "Settori destg"} 
        ,{"CNT_VOL_DESTAGE_SEC_DESC",                "Il numero di settori destage (settori di dati di scrittura non corretti) avviati per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_PRESTAGE_HIT_SEC_NAME",           "Conteggio settori hit cache tracce prestage"} 
        ,{"CNT_VOL_PRESTAGE_HIT_SEC_ABBREV",         "Settori hit prestg"} 
        ,{"CNT_VOL_PRESTAGE_HIT_SEC_DESC",           "Il numero di settori letti per hit cache che sono stati assistiti da tracce prestaged, per un particolare componente in un determinato intervallo di tempo.  Incluso come parte di 'Conteggio settore hit cache traccia di lettura '." } 
        ,{"CNT_VOL_DESTAGE_HIT_SEC_NAME",            "Conteggio settori hit cache tracce destage"} 
        ,{"CNT_VOL_DESTAGE_HIT_SEC_ABBREV",          "Settori hit destg"} 
        ,{"CNT_VOL_DESTAGE_HIT_SEC_DESC",            "Il numero di settori scritti per hit cache per un particolare componente in un determinato intervallo di tempo. Le scritture, ossia, che hanno modificato soltanto dati che sono già stati contrassegnati come \"non corretti\" nella cache." } 
        ,{"CNT_VOL_READ_CACHE_NAME",                 "Conteggio KB cache di lettura"} 
        ,{"CNT_VOL_READ_CACHE_ABBREV",               "KB cch lt"} 
        ,{"CNT_VOL_READ_CACHE_DESC",                 "Il numero di kilobyte (2^10 byte) di cache di lettura utilizzata per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_WRITE_CACHE_NAME",                "Conteggio KB cache di scrittura"} 
        ,{"CNT_VOL_WRITE_CACHE_ABBREV",              "KB cch scrt"} 
        ,{"CNT_VOL_WRITE_CACHE_DESC",                "Il numero di kilobyte (2^10 byte) di cache di scrittura utilizzata per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_PEAK_READ_TIME_NAME",             "Picco del tempo di risposta di lettura"} 
        ,{"CNT_VOL_PEAK_READ_TIME_ABBREV",           "Picco tempo lt"} 
        ,{"CNT_VOL_PEAK_READ_TIME_DESC",             "Il tempo di risposta di limite massimo per letture del disco, in microsecondi, per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_PEAK_WRITE_TIME_NAME",            "Picco del tempo di risposta di scrittura"} 
        ,{"CNT_VOL_PEAK_WRITE_TIME_ABBREV",          "Picco tempo scrt"} 
        ,{"CNT_VOL_PEAK_WRITE_TIME_DESC",            "Il tempo di risposta di limite massimo per scritture disco, in microsecondi, per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_GM_WRITE_ALL_NAME",               "Conteggio scrittura Global Mirror"} 
        ,{"CNT_VOL_GM_WRITE_ALL_ABBREV",             "Cnt scrittura GM"} 
        ,{"CNT_VOL_GM_WRITE_ALL_DESC",               "Il numero di operazioni di scrittura emesse per il sito secondario per Global Mirror, per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_GM_WRITE_OLAP_NAME",              "Conteggio scrittura di sovrapposizione Global Mirror"} 
        ,{"CNT_VOL_GM_WRITE_OLAP_ABBREV",            "Cnt svr GM"} 
        ,{"CNT_VOL_GM_WRITE_OLAP_DESC",              "Il numero di operazioni di scrittura di sovrapposizione serializzate che si sono verificate nel sito principale di Global Mirror, per un particolare componente in un determinato intervallo di tempo.  Per SVC 4.3.1 e successivi, alcune scritture di sovrapposizione vengono elaborate in parallelo (non serializzate), quindi sono escluse.  Nelle versioni precedenti di SVC, tutte le scritture di sovrapposizione erano serializzate." } 
        ,{"CNT_VOL_GM_WRITE_TIME_NAME",              "Tempo di utilizzo Global Mirror"} 
        ,{"CNT_VOL_GM_WRITE_TIME_ABBREV",            "Tempo GM"} 
        ,{"CNT_VOL_GM_WRITE_TIME_DESC",              "Il numero di millisecondi supplementari necessari per assistere tutte le operazioni di scrittura secondarie per Global Mirror , oltre e al di sopra del tempo necessario per assistere le scritture principali, per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_HPF_IO_READ_NAME",                "Conteggio di I/O lettura HPF"}
        ,{"CNT_VOL_HPF_IO_READ_ABBREV",              "Letture HPF"}
        ,{"CNT_VOL_HPF_IO_READ_DESC",                "Il numero di operazioni di I/O di lettura (normali e sequenziali) immesse tramite la funzione HPF (High Performance FICON) del sottosistema di archiviazione per uno specifico componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_HPF_IO_WRITE_NAME",               "Conteggio di I/O scrittura HPF"}
        ,{"CNT_VOL_HPF_IO_WRITE_ABBREV",             "Scritture HPF"}
        ,{"CNT_VOL_HPF_IO_WRITE_DESC",               "Il numero di operazioni di I/O di scrittura (normali e sequenziali) immesse tramite la funzione HPF (High Performance FICON) del sottosistema di archiviazione per uno specifico componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_HOST_ATTR_TIME_NAME",             "Tempo di utilizzo globale attribuito all'host"}
        ,{"CNT_VOL_HOST_ATTR_TIME_ABBREV",           "Tempo attribuito all'host"}
        ,{"CNT_VOL_HOST_ATTR_TIME_DESC",             "La latenza di trasferimento totale per letture e scritture, in microsecondi, esclusi eventuali trasferimenti di solo stato.  Questo è il tempo impiegato dagli host per rispondere a notifiche pronte per il trasferimento (per la lettura) e il tempo impiegato dagli host per inviare i dati di scrittura dopo la ricezione di notifiche pronte per il trasferimento (per la scrittura) e può essere utilizzato per diagnosticare host lenti e fabric dalle prestazioni ridotte."}
        ,{"CNT_VOL_NPREF_NODE_IO_NAME",              "Conteggio di I/O nodo non preferito"}
        ,{"CNT_VOL_NPREF_NODE_IO_ABBREV",            "I/O nodo non preferito"}
        ,{"CNT_VOL_NPREF_NODE_IO_DESC",              "Il numero di operazioni di I/O (di lettura e scrittura) eseguite tramite i nodi non preferiti dei VDisk.  Questa è una sottoserie delle operazioni di I/O totali per il componente e, generalmente, si prevede che sia 0."} 
        ,{"CNT_VOL_NPREF_NODE_KB_NAME",              "Conteggio KB nodo non preferito"}
        ,{"CNT_VOL_NPREF_NODE_KB_ABBREV",            "KB nodo non preferito"}
        ,{"CNT_VOL_NPREF_NODE_KB_DESC",              "Il numero di KB (di lettura e scrittura) trasferiti tramite i nodi non preferiti dei VDisk.  Questa è una sottoserie dei KB totali per il componente e, generalmente, si prevede che sia 0."} 
        ,{"CNT_VOL_MAINT_OPS_NAME",                  "Conteggio operazioni di manutenzione"}
        ,{"CNT_VOL_MAINT_OPS_ABBREV",                "Op. man."}
        ,{"CNT_VOL_MAINT_OPS_DESC",                  "Il numero di tutte le operazioni di manutenzione disco (comandi SCSI come: Verify, skip-mask, XOR read, XOR write-read, ecc.) per un particolare componente in un determinato intervallo di tempo.  Tale valore è necessario per comprendere il carico sul componente che potrebbe interferire con normali operazioni di lettura e scrittura."}
        ,{"CNT_VOL_CH_PERIOD_READ_NAME",             "Conteggio periodi di utilizzo hit cache di lettura"}
        ,{"CNT_VOL_CH_PERIOD_READ_ABBREV",           "Tempo HC di lettura"}
        ,{"CNT_VOL_CH_PERIOD_READ_DESC",             "Il numero di periodi di tempo necessari per soddisfare tutte le operazioni di hit cache di lettura, per uno specifico componente in un determinato intervallo di tempo.  La durata esatta di tale periodo dipende dalla periferica."}
        ,{"CNT_VOL_CH_PERIOD_WRITE_NAME",            "Conteggio periodi di utilizzo hit cache di scrittura"}
        ,{"CNT_VOL_CH_PERIOD_WRITE_ABBREV",          "Tempo HC di scrittura"}
        ,{"CNT_VOL_CH_PERIOD_WRITE_DESC",            "Il numero di periodi di tempo necessari per soddisfare tutte le operazioni di hit cache di scrittura, per uno specifico componente in un determinato intervallo di tempo.  La durata esatta di tale periodo dipende dalla periferica."}
        ,{"CNT_VOL_CH_PERIOD_TOTAL_NAME",            "Conteggio periodi di utilizzo hit cache totali"}
        ,{"CNT_VOL_CH_PERIOD_TOTAL_ABBREV",          "Tempo HC totale"}
        ,{"CNT_VOL_CH_PERIOD_TOTAL_DESC",            "Il numero di periodi di tempo necessari per soddisfare tutte le operazioni di hit cache, per uno specifico componente in un determinato intervallo di tempo.  La durata esatta di tale periodo dipende dalla periferica."}
        ,{"CNT_VOL_IDLE_PERIOD_NAME",                "Conteggio periodi inattivi"}
        ,{"CNT_VOL_IDLE_PERIOD_ABBREV",              "Tempo di inattività"}
        ,{"CNT_VOL_IDLE_PERIOD_DESC",                "Il numero di periodi di tempo durante i quali il componente è rimasto inattivo.  La durata esatta di tale periodo dipende dalla periferica."}
        ,{"CNT_VOL_MAINT_PERIOD_NAME",               "Conteggio periodi di utilizzo manutenzione"}
        ,{"CNT_VOL_MAINT_PERIOD_ABBREV",             "Tempo manut"}
        ,{"CNT_VOL_MAINT_PERIOD_DESC",               "Il numero di periodi di tempo necessari per soddisfare tutte le operazioni di manutenzione disco, per uno specifico componente in un determinato intervallo di tempo.  La durata esatta di tale periodo dipende dalla periferica."}
        ,{"CNT_VOL_IO_RD_HIT_SML_NAME",              "Percentuale I/O hit di lettura piccoli"}
        ,{"CNT_VOL_IO_RD_HIT_SML_ABBREV",            "Perc I/O hit lett picc"}
        ,{"CNT_VOL_IO_RD_HIT_SML_DESC",              "La percentuale di tutti gli I/O che erano hit di cache di lettura con trasferimenti di piccole dimensioni (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_RD_HIT_MED_NAME",              "Percentuale I/O hit di lettura medi"}
        ,{"CNT_VOL_IO_RD_HIT_MED_ABBREV",            "Perc I/O hit lett med"}
        ,{"CNT_VOL_IO_RD_HIT_MED_DESC",              "La percentuale di tutti gli I/O che erano hit di cache di lettura con trasferimenti di medie dimensioni (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_RD_HIT_LRG_NAME",              "Percentuale I/O hit di lettura grandi"}
        ,{"CNT_VOL_IO_RD_HIT_LRG_ABBREV",            "Perc I/O hit lett gran"}
        ,{"CNT_VOL_IO_RD_HIT_LRG_DESC",              "La percentuale di tutti gli I/O che erano hit di cache di lettura con trasferimenti di grosse dimensioni (64-512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_RD_HIT_HUG_NAME",              "Percentuale I/O hit di lettura molto grandi"}
        ,{"CNT_VOL_IO_RD_HIT_HUG_ABBREV",            "Perc I/O hit lett enor"}
        ,{"CNT_VOL_IO_RD_HIT_HUG_DESC",              "La percentuale di tutti gli I/O che erano hit di cache di lettura con trasferimenti di dimensioni molto grandi (>512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_RD_MIS_SML_NAME",              "Percentuale I/O mancanze di lettura piccole"}
        ,{"CNT_VOL_IO_RD_MIS_SML_ABBREV",            "Perc I/O hit lett picc"}
        ,{"CNT_VOL_IO_RD_MIS_SML_DESC",              "La percentuale di tutti gli I/O che erano mancanze di cache di lettura con trasferimenti di piccole dimensioni (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_RD_MIS_MED_NAME",              "Percentuale I/O mancanze di lettura medie"}
        ,{"CNT_VOL_IO_RD_MIS_MED_ABBREV",            "Perc I/O manc lett med"}
        ,{"CNT_VOL_IO_RD_MIS_MED_DESC",              "La percentuale di tutti gli I/O che erano mancanze di cache di lettura con trasferimenti di medie dimensioni (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_RD_MIS_LRG_NAME",              "Percentuale I/O mancanze di lettura grandi"}
        ,{"CNT_VOL_IO_RD_MIS_LRG_ABBREV",            "Perc I/O manc lett gran"}
        ,{"CNT_VOL_IO_RD_MIS_LRG_DESC",              "La percentuale di tutti gli I/O che erano mancanze di cache di lettura con trasferimenti di grosse dimensioni (64-512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_RD_MIS_HUG_NAME",              "Percentuale I/O mancanze di lettura molto grandi"}
        ,{"CNT_VOL_IO_RD_MIS_HUG_ABBREV",            "Perc I/O manc lett enor"}
        ,{"CNT_VOL_IO_RD_MIS_HUG_DESC",              "La percentuale di tutti gli I/O che erano mancanze di cache di lettura con trasferimenti di dimensioni molto grandi (>512 KB) per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_IO_WR_HIT_SML_NAME",              "Percentuale I/O hit di scrittura piccoli"}
        ,{"CNT_VOL_IO_WR_HIT_SML_ABBREV",            "Perc I/O hit scrit picc"}
        ,{"CNT_VOL_IO_WR_HIT_SML_DESC",              "La percentuale di tutti gli I/O che erano hit di cache di scrittura con trasferimenti di piccole dimensioni (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_WR_HIT_MED_NAME",              "Percentuale I/O hit di scrittura medi"}
        ,{"CNT_VOL_IO_WR_HIT_MED_ABBREV",            "Perc I/O hit scrit med"}
        ,{"CNT_VOL_IO_WR_HIT_MED_DESC",              "La percentuale di tutti gli I/O che erano hit di cache di scrittura con trasferimenti di medie dimensioni (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_WR_HIT_LRG_NAME",              "Percentuale I/O hit di scrittura grandi"}
        ,{"CNT_VOL_IO_WR_HIT_LRG_ABBREV",            "Perc I/O hit scrit gran"}
        ,{"CNT_VOL_IO_WR_HIT_LRG_DESC",              "La percentuale di tutti gli I/O che erano hit di cache di scrittura con trasferimenti di grosse dimensioni (64-512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_WR_HIT_HUG_NAME",              "Percentuale I/O hit di scrittura molto grandi"}
        ,{"CNT_VOL_IO_WR_HIT_HUG_ABBREV",            "Perc I/O hit scrit enor"}
        ,{"CNT_VOL_IO_WR_HIT_HUG_DESC",              "La percentuale di tutti gli I/O che erano hit di cache di scrittura con trasferimenti di dimensioni molto grandi (>512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_WR_MIS_SML_NAME",              "Percentuale I/O mancanze di scrittura piccole"}
        ,{"CNT_VOL_IO_WR_MIS_SML_ABBREV",            "Perc I/O hit scrit picc"}
        ,{"CNT_VOL_IO_WR_MIS_SML_DESC",              "La percentuale di tutti gli I/O che erano mancanze di cache di scrittura con trasferimenti di piccole dimensioni (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_WR_MIS_MED_NAME",              "Percentuale I/O mancanze di scrittura medie"}
        ,{"CNT_VOL_IO_WR_MIS_MED_ABBREV",            "Perc I/O manc scrit med"}
        ,{"CNT_VOL_IO_WR_MIS_MED_DESC",              "La percentuale di tutti gli I/O che erano mancanze di cache di scrittura con trasferimenti di medie dimensioni (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_WR_MIS_LRG_NAME",              "Percentuale I/O mancanze di scrittura grandi"}
        ,{"CNT_VOL_IO_WR_MIS_LRG_ABBREV",            "Perc I/O manc scrit gran"}
        ,{"CNT_VOL_IO_WR_MIS_LRG_DESC",              "La percentuale di tutti gli I/O che erano mancanze di cache di scrittura con trasferimenti di grosse dimensioni (64-512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_IO_WR_MIS_HUG_NAME",              "Percentuale I/O mancanze di scrittura molto grandi"}
        ,{"CNT_VOL_IO_WR_MIS_HUG_ABBREV",            "Perc I/O manc scrit enor"}
        ,{"CNT_VOL_IO_WR_MIS_HUG_DESC",              "La percentuale di tutti gli I/O che erano mancanze di cache di scrittura con trasferimenti di dimensioni molto grandi (>512 KB) per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_KB_RD_HIT_SML_NAME",              "Percentuale KB hit di lettura piccoli"}
        ,{"CNT_VOL_KB_RD_HIT_SML_ABBREV",            "Perc KB hit lett picc"}
        ,{"CNT_VOL_KB_RD_HIT_SML_DESC",              "La percentuale di tutti i KB letti che erano hit di cache e piccole dimensioni di trasferimento (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_RD_HIT_MED_NAME",              "Percentuale KB hit di lettura medi"}
        ,{"CNT_VOL_KB_RD_HIT_MED_ABBREV",            "Perc KB hit lett med"}
        ,{"CNT_VOL_KB_RD_HIT_MED_DESC",              "La percentuale di tutti i KB letti che erano hit di cache e dimensioni medie di trasferimento (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_RD_HIT_LRG_NAME",              "Percentuale KB hit di lettura grandi"}
        ,{"CNT_VOL_KB_RD_HIT_LRG_ABBREV",            "Perc KB hit lett gran"}
        ,{"CNT_VOL_KB_RD_HIT_LRG_DESC",              "La percentuale di tutti i KB letti che erano hit di cache e grosse dimensioni di trasferimento (64-512 KB) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_KB_RD_HIT_HUG_NAME",              "Percentuale KB hit di lettura molto grandi"}
        ,{"CNT_VOL_KB_RD_HIT_HUG_ABBREV",            "Perc KB hit lett enor"}
        ,{"CNT_VOL_KB_RD_HIT_HUG_DESC",              "La percentuale di tutti i KB letti che erano hit di cache e dimensioni di trasferimento molto grandi (64-512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_RD_MIS_SML_NAME",              "Percentuale KB mancanze di lettura piccole"} 
        ,{"CNT_VOL_KB_RD_MIS_SML_ABBREV",            "Perc KB hit lett picc"} 
        ,{"CNT_VOL_KB_RD_MIS_SML_DESC",              "La percentuale di tutti i KB letti che erano mancanze cache e piccole dimensioni di trasferimento (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_RD_MIS_MED_NAME",              "Percentuale KB mancanze di lettura medie"}
        ,{"CNT_VOL_KB_RD_MIS_MED_ABBREV",            "Perc KB manc lett med"}
        ,{"CNT_VOL_KB_RD_MIS_MED_DESC",              "La percentuale di tutti i KB letti che erano mancanze cache e dimensioni medie di trasferimento (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_RD_MIS_LRG_NAME",              "Percentuale KB mancanze di lettura grandi"}
        ,{"CNT_VOL_KB_RD_MIS_LRG_ABBREV",            "Perc KB manc lett gran"}
        ,{"CNT_VOL_KB_RD_MIS_LRG_DESC",              "La percentuale di tutti i KB letti che erano mancanze cache e grosse dimensioni di trasferimento (64-512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_RD_MIS_HUG_NAME",              "Percentuale KB mancanze di lettura molto grandi"}
        ,{"CNT_VOL_KB_RD_MIS_HUG_ABBREV",            "Perc KB manc lett enor"}
        ,{"CNT_VOL_KB_RD_MIS_HUG_DESC",              "La percentuale di tutti i KB letti che erano mancanze cache e dimensioni di trasferimento molto grandi (64-512 KB) per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_KB_WR_HIT_SML_NAME",              "Percentuale KB hit di scrittura piccoli"}
        ,{"CNT_VOL_KB_WR_HIT_SML_ABBREV",            "Perc KB hit scrit picc"}
        ,{"CNT_VOL_KB_WR_HIT_SML_DESC",              "La percentuale di tutti i KB scritti che erano hit di cache e piccole dimensioni di trasferimento (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_WR_HIT_MED_NAME",              "Percentuale KB hit di scrittura medi"}
        ,{"CNT_VOL_KB_WR_HIT_MED_ABBREV",            "Perc KB hit scrit med"}
        ,{"CNT_VOL_KB_WR_HIT_MED_DESC",              "La percentuale di tutti i KB scritti che erano hit di cache e dimensioni medie di trasferimento (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_WR_HIT_LRG_NAME",              "Percentuale KB hit di scrittura grandi"}
        ,{"CNT_VOL_KB_WR_HIT_LRG_ABBREV",            "Perc KB hit scrit gran"}
        ,{"CNT_VOL_KB_WR_HIT_LRG_DESC",              "La percentuale di tutti i KB scritti che erano hit di cache e grosse dimensioni di trasferimento (64-512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_WR_HIT_HUG_NAME",              "Percentuale KB hit di scrittura molto grandi"}
        ,{"CNT_VOL_KB_WR_HIT_HUG_ABBREV",            "Perc KB hit scrit enor"}
        ,{"CNT_VOL_KB_WR_HIT_HUG_DESC",              "La percentuale di tutti i KB scritti che erano hit di cache e dimensioni di trasferimento molto grandi (64-512 KB) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_KB_WR_MIS_SML_NAME",              "Percentuale KB mancanze di scrittura piccole"}
        ,{"CNT_VOL_KB_WR_MIS_SML_ABBREV",            "Perc KB hit scrit picc"} 
        ,{"CNT_VOL_KB_WR_MIS_SML_DESC",              "La percentuale di tutti i KB scritti che erano mancanze cache e piccole dimensioni di trasferimento (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_WR_MIS_MED_NAME",              "Percentuale KB mancanze di scrittura medie"}
        ,{"CNT_VOL_KB_WR_MIS_MED_ABBREV",            "Perc KB manc scrit med"}
        ,{"CNT_VOL_KB_WR_MIS_MED_DESC",              "La percentuale di tutti i KB scritti che erano mancanze cache e dimensioni medie di trasferimento (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_KB_WR_MIS_LRG_NAME",              "Percentuale KB mancanze di scrittura grandi"}
        ,{"CNT_VOL_KB_WR_MIS_LRG_ABBREV",            "Perc KB manc scrit gran"}
        ,{"CNT_VOL_KB_WR_MIS_LRG_DESC",              "La percentuale di tutti i KB scritti che erano mancanze cache e grosse dimensioni di trasferimento (64-512 KB) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_KB_WR_MIS_HUG_NAME",              "Percentuale KB mancanze di scrittura molto grandi"}
        ,{"CNT_VOL_KB_WR_MIS_HUG_ABBREV",            "Perc KB manc scrit enor"}
        ,{"CNT_VOL_KB_WR_MIS_HUG_DESC",              "La percentuale di tutti i KB scritti che erano mancanze cache e dimensioni di trasferimento molto grandi (64-512 KB) per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_TM_RD_HIT_SML_NAME",              "Percentuale tempo hit di lettura piccoli"} 
        ,{"CNT_VOL_TM_RD_HIT_SML_ABBREV",            "Perc tempo hit lett picc"} 
        ,{"CNT_VOL_TM_RD_HIT_SML_DESC",              "La percentuale di tutto il tempo di utilizzo speso per gli hit di cache di lettura con trasferimenti di piccole dimensioni (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_RD_HIT_MED_NAME",              "Percentuale tempo hit di lettura medi"} 
        ,{"CNT_VOL_TM_RD_HIT_MED_ABBREV",            "Perc tempo hit lett med"}
        ,{"CNT_VOL_TM_RD_HIT_MED_DESC",              "La percentuale di tutto il tempo di utilizzo speso per gli hit di cache di lettura con trasferimenti di dimensioni medie (8-64 KB) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_TM_RD_HIT_LRG_NAME",              "Percentuale tempo hit di lettura grandi"}
        ,{"CNT_VOL_TM_RD_HIT_LRG_ABBREV",            "Perc tempo hit lett gran"}
        ,{"CNT_VOL_TM_RD_HIT_LRG_DESC",              "La percentuale di tutto il tempo di utilizzo speso per gli hit di cache di lettura con trasferimenti di grosse dimensioni (64-512 KB) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_TM_RD_HIT_HUG_NAME",              "Percentuale tempo hit di lettura molto grandi"}
        ,{"CNT_VOL_TM_RD_HIT_HUG_ABBREV",            "Perc tempo hit lett enor"}
        ,{"CNT_VOL_TM_RD_HIT_HUG_DESC",              "La percentuale di tutto il tempo speso per gli hit di cache di lettura con trasferimenti di dimensioni molto grandi (>512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_RD_MIS_SML_NAME",              "Percentuale tempo mancanze di lettura piccole"} 
        ,{"CNT_VOL_TM_RD_MIS_SML_ABBREV",            "Perc tempo hit lett picc"} 
        ,{"CNT_VOL_TM_RD_MIS_SML_DESC",              "La percentuale di tutto il tempo di utilizzo speso per le mancanze cache di lettura con trasferimenti di piccole dimensioni (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_RD_MIS_MED_NAME",              "Percentuale tempo mancanze di lettura medie"}
        ,{"CNT_VOL_TM_RD_MIS_MED_ABBREV",            "Perc tempo manc lett med"} 
        ,{"CNT_VOL_TM_RD_MIS_MED_DESC",              "La percentuale di tutto il tempo di utilizzo speso per le mancanze cache di lettura con trasferimenti di dimensioni medie (8-64 KB) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_TM_RD_MIS_LRG_NAME",              "Percentuale tempo mancanze di lettura grandi"} 
        ,{"CNT_VOL_TM_RD_MIS_LRG_ABBREV",            "Perc tempo manc lett gran"}
        ,{"CNT_VOL_TM_RD_MIS_LRG_DESC",              "La percentuale di tutto il tempo di utilizzo speso per le mancanze cache di lettura con trasferimenti di grosse dimensioni (64-512 KB) per un particolare componente in un determinato intervallo di tempo."}
        ,{"CNT_VOL_TM_RD_MIS_HUG_NAME",              "Percentuale tempo mancanze di lettura molto grandi"}
        ,{"CNT_VOL_TM_RD_MIS_HUG_ABBREV",            "Perc tempo manc lett enor"}
        ,{"CNT_VOL_TM_RD_MIS_HUG_DESC",              "La percentuale di tutto il tempo di utilizzo speso per le mancanze cache di lettura con trasferimenti di dimensioni molto grandi (>512 KB) per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_VOL_TM_WR_HIT_SML_NAME",              "Percentuale tempo hit di scrittura piccoli"}
        ,{"CNT_VOL_TM_WR_HIT_SML_ABBREV",            "Perc tempo hit scrit picc"}
        ,{"CNT_VOL_TM_WR_HIT_SML_DESC",              "La percentuale di tutto il tempo di utilizzo speso per gli hit di cache di scrittura con trasferimenti di piccole dimensioni (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_WR_HIT_MED_NAME",              "Percentuale tempo hit di scrittura medi"}
        ,{"CNT_VOL_TM_WR_HIT_MED_ABBREV",            "Perc tempo hit scrit med"}
        ,{"CNT_VOL_TM_WR_HIT_MED_DESC",              "La percentuale di tutto il tempo di utilizzo speso per gli hit di cache di scrittura con trasferimenti di dimensioni medie (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_WR_HIT_LRG_NAME",              "Percentuale tempo hit di scrittura grandi"}
        ,{"CNT_VOL_TM_WR_HIT_LRG_ABBREV",            "Perc tempo hit scrit gran"}
        ,{"CNT_VOL_TM_WR_HIT_LRG_DESC",              "La percentuale di tutto il tempo di utilizzo speso per gli hit di cache di scrittura con trasferimenti di grosse dimensioni (64-512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_WR_HIT_HUG_NAME",              "Percentuale tempo hit di scrittura molto grandi"}
        ,{"CNT_VOL_TM_WR_HIT_HUG_ABBREV",            "Perc tempo hit scrit enor"}
        ,{"CNT_VOL_TM_WR_HIT_HUG_DESC",              "La percentuale di tutto il tempo di utilizzo speso per gli hit di cache di scrittura con trasferimenti di dimensioni molto grandi (>512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_WR_MIS_SML_NAME",              "Percentuale tempo mancanze di scrittura piccole"}
        ,{"CNT_VOL_TM_WR_MIS_SML_ABBREV",            "Perc tempo hit scrit picc"}
        ,{"CNT_VOL_TM_WR_MIS_SML_DESC",              "La percentuale di tutto il tempo di utilizzo speso per le mancanze cache di scrittura con trasferimenti di piccole dimensioni (0-8 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_WR_MIS_MED_NAME",              "Percentuale tempo mancanze di scrittura medie"}
        ,{"CNT_VOL_TM_WR_MIS_MED_ABBREV",            "Perc tempo manc scrit med"}
        ,{"CNT_VOL_TM_WR_MIS_MED_DESC",              "La percentuale di tutto il tempo di utilizzo speso per le mancanze cache di scrittura con trasferimenti di dimensioni medie (8-64 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_WR_MIS_LRG_NAME",              "Percentuale tempo mancanze di scrittura grandi"}
        ,{"CNT_VOL_TM_WR_MIS_LRG_ABBREV",            "Perc tempo manc scrit gran"}
        ,{"CNT_VOL_TM_WR_MIS_LRG_DESC",              "La percentuale di tutto il tempo di utilizzo speso per le mancanze cache di scrittura con trasferimenti di grosse dimensioni (64-512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_TM_WR_MIS_HUG_NAME",              "Percentuale tempo mancanze di scrittura molto grandi"}
        ,{"CNT_VOL_TM_WR_MIS_HUG_ABBREV",            "Perc tempo manc scrit enor"}
        ,{"CNT_VOL_TM_WR_MIS_HUG_DESC",              "La percentuale di tutto il tempo di utilizzo speso per le mancanze cache di scrittura con trasferimenti di dimensioni molto grandi (>512 KB) per un particolare componente in un determinato intervallo di tempo." }
        ,{"CNT_VOL_RD_SSDHIT_NAME",                  "Conteggio hit cache di lettura SSD"}
        ,{"CNT_VOL_RD_SSDHIT_ABBREV",                "Hit SSD"}
        ,{"CNT_VOL_RD_SSDHIT_DESC",                  "Il numero di hit cache per operazioni di lettura che si sono verificate rispetto alla memoria SSD, per un determinato componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte del Conteggio totale hit cache di lettura."}
        ,{"CNT_VOL_IO_RD_SSDHIT_SML_NAME",           "Percentuale I/O hit di lettura piccoli SSD"}
        ,{"CNT_VOL_IO_RD_SSDHIT_SML_ABBREV",         "Perc I/O hit lett picc SSD"}
        ,{"CNT_VOL_IO_RD_SSDHIT_SML_DESC",           "Percentuale di tutti gli I/O che erano hit di memoria di lettura SSD con trasferimenti di piccole dimensioni (0-8 KB), per un determinato componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale I/O hit di lettura piccoli."}
        ,{"CNT_VOL_IO_RD_SSDHIT_MED_NAME",           "Percentuale I/O hit di lettura medi SSD"}
        ,{"CNT_VOL_IO_RD_SSDHIT_MED_ABBREV",         "Perc I/O hit lett medi SSD"}
        ,{"CNT_VOL_IO_RD_SSDHIT_MED_DESC",           "Percentuale di tutti gli I/O che erano hit di memoria di lettura SSD con trasferimenti di medie dimensioni (8-64 KB), per un determinato componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale I/O hit di lettura medi."}
        ,{"CNT_VOL_IO_RD_SSDHIT_LRG_NAME",           "Percentuale I/O hit di lettura grandi SSD"}
        ,{"CNT_VOL_IO_RD_SSDHIT_LRG_ABBREV",         "Perc I/O hit gran SSD"}
        ,{"CNT_VOL_IO_RD_SSDHIT_LRG_DESC",           "Percentuale di tutti gli I/O che erano hit di memoria di lettura SSD con trasferimenti di grandi dimensioni (64-512 KB), per un determinato componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale I/O hit di lettura grandi."}
        ,{"CNT_VOL_IO_RD_SSDHIT_HUG_NAME",           "Percentuale I/O hit di lettura molto grandi SSD"}
        ,{"CNT_VOL_IO_RD_SSDHIT_HUG_ABBREV",         "Perc I/O hit enor SSD"}
        ,{"CNT_VOL_IO_RD_SSDHIT_HUG_DESC",           "Percentuale di tutti gli I/O che erano hit di memoria di lettura SSD con trasferimenti di dimensioni molto grandi (>512 KB), per un determinato componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale I/O hit di lettura molto grandi."}
        ,{"CNT_VOL_KB_RD_SSDHIT_SML_NAME",           "Percentuale KB hit di lettura piccoli SSD"}
        ,{"CNT_VOL_KB_RD_SSDHIT_SML_ABBREV",         "Perc KB hit picc SSD"}
        ,{"CNT_VOL_KB_RD_SSDHIT_SML_DESC",           "Percentuale di tutte le letture KB che erano hit di memoria di lettura SSD con trasferimenti di piccole dimensioni (0-8 KB), per un determinato componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale KB hit di lettura piccoli."}
        ,{"CNT_VOL_KB_RD_SSDHIT_MED_NAME",           "Percentuale KB hit di lettura medi SSD"}
        ,{"CNT_VOL_KB_RD_SSDHIT_MED_ABBREV",         "Perc KB hit medi SSD"}
        ,{"CNT_VOL_KB_RD_SSDHIT_MED_DESC",           "Percentuale di tutte le letture KB che erano hit di memoria di lettura SSD con trasferimenti di medie dimensioni (8-64 KB), per un determinato componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale KB hit di lettura medi."}
        ,{"CNT_VOL_KB_RD_SSDHIT_LRG_NAME",           "Percentuale KB hit di lettura grandi SSD"}
        ,{"CNT_VOL_KB_RD_SSDHIT_LRG_ABBREV",         "Perc KB hit gran SSD"}
        ,{"CNT_VOL_KB_RD_SSDHIT_LRG_DESC",           "Percentuale di tutte le letture KB che erano hit di memoria di lettura SSD con trasferimenti di grandi dimensioni (64-512 KB), per un determinato componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale KB hit di lettura grandi."}
        ,{"CNT_VOL_KB_RD_SSDHIT_HUG_NAME",           "Percentuale KB hit di lettura molto grandi SSD"}
        ,{"CNT_VOL_KB_RD_SSDHIT_HUG_ABBREV",         "Perc KB hit enor SSD"}
        ,{"CNT_VOL_KB_RD_SSDHIT_HUG_DESC",           "Percentuale di tutte le letture KB che erano hit di memoria di lettura SSD con trasferimenti di dimensioni molto grandi (>512 KB), per un determinato componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale KB hit di lettura molto grandi."}
        ,{"CNT_VOL_TM_RD_SSDHIT_SML_NAME",           "Percentuale tempo hit di lettura piccoli SSD"}
        ,{"CNT_VOL_TM_RD_SSDHIT_SML_ABBREV",         "Perc tempo hit picc SSD"}
        ,{"CNT_VOL_TM_RD_SSDHIT_SML_DESC",           "Percentuale di tutto il tempo di utilizzo speso per gli hit di memoria di lettura SSD con trasferimenti di piccole dimensioni (0-8 KB), per un particolare componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale tempo hit di lettura piccoli."}
        ,{"CNT_VOL_TM_RD_SSDHIT_MED_NAME",           "Percentuale tempo hit di lettura medi SSD"} 
        ,{"CNT_VOL_TM_RD_SSDHIT_MED_ABBREV",         "Perc tempo hit medi SSD"}
        ,{"CNT_VOL_TM_RD_SSDHIT_MED_DESC",           "Percentuale di tutto il tempo di utilizzo speso per gli hit di memoria di lettura SSD con trasferimenti di medie dimensioni (8-64 KB), per un particolare componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale tempo hit di lettura medi."}
        ,{"CNT_VOL_TM_RD_SSDHIT_LRG_NAME",           "Percentuale tempo hit di lettura grandi SSD"}
        ,{"CNT_VOL_TM_RD_SSDHIT_LRG_ABBREV",         "Perc tempo hit gran SSD"}
        ,{"CNT_VOL_TM_RD_SSDHIT_LRG_DESC",           "Percentuale di tutto il tempo di utilizzo speso per gli hit di memoria di lettura SSD con trasferimenti di grandi dimensioni (64-512 KB), per un particolare componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale tempo hit di lettura grandi."}
        ,{"CNT_VOL_TM_RD_SSDHIT_HUG_NAME",           "Percentuale tempo hit di lettura molto grandi SSD"}
        ,{"CNT_VOL_TM_RD_SSDHIT_HUG_ABBREV",         "Perc tempo hit enor SSD"}
        ,{"CNT_VOL_TM_RD_SSDHIT_HUG_DESC",           "Percentuale di tutto il tempo di utilizzo speso per gli hit di memoria di lettura SSD con trasferimenti di dimensioni molto grandi (>512 KB), per un particolare componente in un determinato intervallo di tempo.  Ciò si applica solo a sistemi di archiviazione XIV che utilizzano unità SSD come livello aggiuntivo di memorizzazione nella cache.  Questo valore è già incluso come parte della Percentuale tempo hit di lettura molto grandi."}
        ,{"CNT_VOL_DMM_PORT_UTIL_NAME",              "Contributo utilizzo porta"}
        ,{"CNT_VOL_DMM_PORT_UTIL_ABBREV",            "Contr util porta"}
        ,{"CNT_VOL_DMM_PORT_UTIL_DESC",              "Percentuale stimata del contributo del carico di lavoro di un determinato componente in un determinato intervallo di tempo alla percentuale di utilizzo globale delle porte del sistema di archiviazione." }
        ,{"CNT_VOL_DMM_HA_UTIL_NAME",                "Contributo utilizzo adattatore host"}
        ,{"CNT_VOL_DMM_HA_UTIL_ABBREV",              "Contr util HA"}
        ,{"CNT_VOL_DMM_HA_UTIL_DESC",                "Percentuale stimata del contributo del carico di lavoro di un determinato componente in un determinato periodo di tempo alla percentuale di utilizzo globale degli adattatori host del sistema di archiviazione." }
        ,{"CNT_VOL_DMM_SMP_UTIL_NAME",               "Contributo utilizzo CPU"}
        ,{"CNT_VOL_DMM_SMP_UTIL_ABBREV",             "Contr util CPU"}
        ,{"CNT_VOL_DMM_SMP_UTIL_DESC",               "Percentuale stimata del contributo del carico di lavoro di un determinato componente in un determinato intervallo di tempo alla percentuale di utilizzo CPU globale dei controller o dei nodi del sistema di archiviazione." }
        ,{"CNT_VOL_DMM_IM_UTIL_NAME",                "Contributo utilizzo CPU IM"}
        ,{"CNT_VOL_DMM_IM_UTIL_ABBREV",              "Contr util CPU IM"}
        ,{"CNT_VOL_DMM_IM_UTIL_DESC",                "Percentuale stimata del contributo del carico di lavoro di un determinato componente in un determinato intervallo di tempo alla percentuale di utilizzo CPU globale dei moduli dell'interfaccia del sistema di archiviazione XIV." }
        ,{"CNT_VOL_DMM_DM_UTIL_NAME",                "Contributo utilizzo CPU DM"}
        ,{"CNT_VOL_DMM_DM_UTIL_ABBREV",              "Contr util CPU DM"}
        ,{"CNT_VOL_DMM_DM_UTIL_DESC",                "Percentuale stimata del contributo del carico di lavoro di un determinato componente in un determinato intervallo di tempo alla percentuale di utilizzo CPU globale dei moduli dei dati del sistema di archiviazione XIV." }
        ,{"CNT_VOL_DMM_BUS_UTIL_NAME",               "Contributo utilizzo bus"}
        ,{"CNT_VOL_DMM_BUS_UTIL_ABBREV",             "Contr util bus"}
        ,{"CNT_VOL_DMM_BUS_UTIL_DESC",               "Percentuale stimata del contributo del carico di lavoro di un determinato componente in un determinato intervallo di tempo alla percentuale di utilizzo globale del bus del sistema di archiviazione." }
        ,{"CNT_VOL_DMM_DA_UTIL_NAME",                "Contributo utilizzo adattatore periferica"} 
        ,{"CNT_VOL_DMM_DA_UTIL_ABBREV",              "Contr util DA"} 
        ,{"CNT_VOL_DMM_DA_UTIL_DESC",                "Percentuale stimata del contributo del carico di lavoro di un determinato componente in un determinato intervallo di tempo alla percentuale di utilizzo globale degli adattatori periferica del sistema di archiviazione." }
        ,{"CNT_VOL_DMM_HDD_UTIL_NAME",               "Contributo utilizzo HDD"}
        ,{"CNT_VOL_DMM_HDD_UTIL_ABBREV",             "Contr util HDD"}
        ,{"CNT_VOL_DMM_HDD_UTIL_DESC",               "Percentuale stimata del contributo del carico di lavoro di un determinato componente in un determinato intervallo di tempo alla percentuale di utilizzo del disco globale delle unità disco fisso del sistema di archiviazione." }
        ,{"CNT_VOL_DMM_SSD_UTIL_NAME",               "Contributo utilizzo SSD"}
        ,{"CNT_VOL_DMM_SSD_UTIL_ABBREV",             "Contr util SSD"}
        ,{"CNT_VOL_DMM_SSD_UTIL_DESC",               "Percentuale stimata del contributo del carico di lavoro di un determinato componente in un determinato intervallo di tempo alla percentuale di utilizzo del disco globale delle unità SSD (solid state drive) del sistema di archiviazione." }
        ,{"CNT_VOL_POOL_ACTIVITY_NAME",              "Punteggio attività pool"}
        ,{"CNT_VOL_POOL_ACTIVITY_ABBREV",            "Atto pool"}
        ,{"CNT_VOL_POOL_ACTIVITY_DESC",              "Una misura della quantità approssimativa dell'attività di un determinato pool in un particolare intervallo di tempo.  La formula esatta varia in base al tipo di sistema, ma, normalmente, viene espressa in I/O al secondo per GiB." }
        ,{"CNT_CPU_COMP_UTIL_NAME",                  "Utilizzo CPU compressione"}
        ,{"CNT_CPU_COMP_UTIL_ABBREV",                "CPU comp"}
        ,{"CNT_CPU_COMP_UTIL_DESC",                  "La percentuale approssimativa del tempo in cui i processori utilizzati per le attività I/O di compressione dei dati sono occupati." } 
        ,{"CNT_CPU_SYS_CORE_UTIL_NAME",              "Utilizzo core CPU di sistema"}
        ,{"CNT_CPU_SYS_CORE_UTIL_ABBREV",            "CPU core sis"}
        ,{"CNT_CPU_SYS_CORE_UTIL_DESC",              "La percentuale approssimativa del tempo per cui i primi 8 core processore sono stati occupati con le attività I/O di sistema. Il valore è codificato in modo che ogni byte contenga la percentuale di uno dei core; il byte di ordine inferiore è per core 1 e il byte di ordine superiore per il core 8."}
        ,{"CNT_CPU_COMP_CORE_UTIL_NAME",             "Utilizzo Core CPU di compressione"}
        ,{"CNT_CPU_COMP_CORE_UTIL_ABBREV",           "CPU Core Comp"}
        ,{"CNT_CPU_COMP_CORE_UTIL_DESC",             "La percentuale approssimativa del tempo per cui i primi 8 core processore sono stati occupati con le attività di compressione dei dati. Il valore è codificato in modo che ogni byte contenga la percentuale di uno dei core; il byte di ordine inferiore è per core 1 e il byte di ordine superiore per il core 8."}
        ,{"CNT_VOL_HOST_XFR_CNT_NAME",                "Conteggio trasferimenti dati cache"}
        ,{"CNT_VOL_HOST_XFR_CNT_ABBREV",              "Trasf cache"}
        ,{"CNT_VOL_HOST_XFR_CNT_DESC",                "Il numero di tracce trasferite dalla cache del volume al livello I/O dell'host.  In combinazione con il contatore Tempo di utilizzo trasferimento dati cache determina il Tempo di risposta trasferimento dati. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."}
        ,{"CNT_VOL_HOST_XFR_TIME_NAME",               "Tempo utilizzato trasferimento dati cache"}
        ,{"CNT_VOL_HOST_XFR_TIME_ABBREV",             "Tempo trasf cache"}
        ,{"CNT_VOL_HOST_XFR_TIME_DESC",               "Il numero di millisecondi impiegati per trasferire una traccia dalla cache all'host, incluso l'eventuale tempo in coda che si verifica a causa di limitazioni. È simile al valore Tempo di utilizzo attribuito all'host ma include eventuali ritardi di accodamento avvenuti al livello dell'host. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."}
        ,{"CNT_VOL_UNALIGNED_IO_NAME",                "Conteggio I/O scrittura senza allineamento"}
        ,{"CNT_VOL_UNALIGNED_IO_ABBREV",              "Senza allineamento"}
        ,{"CNT_VOL_UNALIGNED_IO_DESC",                "Il numero di operazioni di scrittura al che non sono allineate ad un limite compreso in blocchi fisici di 4 KB. Le operazioni di scrittura non allineate possono causare una significativa riduzione dell'efficienza delle operazioni di scrittura in alcuni tipi di dischi di backend. Questa metrica può essere ignorata per i server iSeries. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.4 o successive."}
        ,{"CNT_NODE_UTIL_NAME",                       "Percentuale di utilizzo del nodo"}
        ,{"CNT_NODE_UTIL_ABBREV",                     "Util nodo"}
        ,{"CNT_NODE_UTIL_DESC",                       "La percentuale approssimativa dell'utilizzo della larghezza di banda da parte del nodo."}
        ,{"CNT_VOL_COMPR_IO_NAME",                    "Conteggio I/O volumi compressi"}
        ,{"CNT_VOL_COMPR_IO_ABBREV",                  "IO compr"}
        ,{"CNT_VOL_COMPR_IO_DESC",                    "Il numero totale di tutte le operazioni di lettura e scrittura per i volumi compressi."}
        ,{"CNT_VOL_COMPR_KB_NAME",                    "Conteggio KB volumi compressi"}
        ,{"CNT_VOL_COMPR_KB_ABBREV",                  "KB compr"}
        ,{"CNT_VOL_COMPR_KB_DESC",                    "Il numero totale di KiB letti da e scritti su i volumi compressi."}
        ,{"CNT_VOL_COMPR_TIME_NAME",                  "Tempo di utilizzo volumi compressi"}
        ,{"CNT_VOL_COMPR_TIME_ABBREV",                "Tempo compr"}
        ,{"CNT_VOL_COMPR_TIME_DESC",                  "Il numero totale di millisecondi impiegati per soddisfare tutte le operazioni di lettura e scrittura per i volumi compressi."}
        ,{"CNT_CPU_SYS_CORE2_UTIL_NAME",              "Utilizzo core CPU di sistema 2"}
        ,{"CNT_CPU_SYS_CORE2_UTIL_ABBREV",            "CPU2 core sis"}
        ,{"CNT_CPU_SYS_CORE2_UTIL_DESC",              "La percentuale approssimativa del tempo per cui i secondi 8 core processore sono stati occupati con le attività I/O di sistema. Il valore è codificato in modo che ogni byte contenga la percentuale di uno dei core; il byte di ordine inferiore è per core 9 e il byte di ordine superiore per il core 16."}
        ,{"CNT_CPU_SYS_CORE3_UTIL_NAME",              "Utilizzo core CPU di sistema 3"}
        ,{"CNT_CPU_SYS_CORE3_UTIL_ABBREV",            "CPU3 core sis"}
        ,{"CNT_CPU_SYS_CORE3_UTIL_DESC",              "La percentuale approssimativa del tempo per cui i terzi 8 core processore sono stati occupati con le attività I/O di sistema. Il valore è codificato in modo che ogni byte contenga la percentuale di uno dei core; il byte di ordine inferiore è per core 17 e il byte di ordine superiore per il core 24."}
        ,{"CNT_CPU_SYS_CORE4_UTIL_NAME",              "Utilizzo core CPU di sistema 4"}
        ,{"CNT_CPU_SYS_CORE4_UTIL_ABBREV",            "CPU4 core sis"}
        ,{"CNT_CPU_SYS_CORE4_UTIL_DESC",              "La percentuale approssimativa del tempo per cui i quarti 8 core processore sono stati occupati con le attività I/O di sistema. Il valore è codificato in modo che ogni byte contenga la percentuale di uno dei core; il byte di ordine inferiore è per core 25 e il byte di ordine superiore per il core 32."}
        ,{"CNT_CPU_COMP_CORE2_UTIL_NAME",             "Utilizzo Core CPU di compressione 2"}
        ,{"CNT_CPU_COMP_CORE2_UTIL_ABBREV",           "CPU2 Core Comp"}
        ,{"CNT_CPU_COMP_CORE2_UTIL_DESC",             "La percentuale approssimativa del tempo per cui i secondi 8 core processore sono stati occupati con le attività di compressione dei dati. Il valore è codificato in modo che ogni byte contenga la percentuale di uno dei core; il byte di ordine inferiore è per core 9 e il byte di ordine superiore per il core 16."}
        ,{"CNT_CPU_COMP_CORE3_UTIL_NAME",             "Utilizzo Core CPU di compressione 3"}
        ,{"CNT_CPU_COMP_CORE3_UTIL_ABBREV",           "CPU3 Core Comp"}
        ,{"CNT_CPU_COMP_CORE3_UTIL_DESC",             "La percentuale approssimativa del tempo per cui i terzi 8 core processore sono stati occupati con le attività di compressione dei dati. Il valore è codificato in modo che ogni byte contenga la percentuale di uno dei core; il byte di ordine inferiore è per core 17 e il byte di ordine superiore per il core 24."}
        ,{"CNT_CPU_COMP_CORE4_UTIL_NAME",             "Utilizzo Core CPU di compressione 4"}
        ,{"CNT_CPU_COMP_CORE4_UTIL_ABBREV",           "CPU4 Core Comp"}
        ,{"CNT_CPU_COMP_CORE4_UTIL_DESC",             "La percentuale approssimativa del tempo per cui i quarti 8 core processore sono stati occupati con le attività di compressione dei dati. Il valore è codificato in modo che ogni byte contenga la percentuale di uno dei core; il byte di ordine inferiore è per core 25 e il byte di ordine superiore per il core 32."}
        ,{"CNT_DISK_IOS_READ_NAME",                  "Conteggio I/O di lettura backend"}
        ,{"CNT_DISK_IOS_READ_ABBREV",                "Cnt lettura dsc"}
        ,{"CNT_DISK_IOS_READ_DESC",                  "Il numero di operazioni di lettura eseguite da tutti i dischi (array) associati a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_DISK_IOS_WRITE_NAME",                 "Conteggio I/O di scrittura backend"}
        ,{"CNT_DISK_IOS_WRITE_ABBREV",               "Cnt scrittura dsc"}
        ,{"CNT_DISK_IOS_WRITE_DESC",                 "Il numero di operazioni di scrittura eseguite da tutti i dischi (array) associati a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_DISK_IOS_TOTAL_NAME",                 "Conteggio I/O backend totale"}
        ,{"CNT_DISK_IOS_TOTAL_ABBREV",               "Cnt IOdsc ttl"}
        ,{"CNT_DISK_IOS_TOTAL_DESC",                 "Il numero totale di operazioni di lettura e scrittura eseguite da tutti i dischi (array) associati a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_DISK_KB_READ_NAME",                   "Conteggio KB di lettura backend"}
        ,{"CNT_DISK_KB_READ_ABBREV",                 "Cnt KB lettura dsc"}
        ,{"CNT_DISK_KB_READ_DESC",                   "Il numero di kilobyte (2^10 byte) di dati trasferiti per operazioni di lettura elaborate da tutti i dischi (array) associati con un determinato componente, in un determinato intervallo di tempo." }
        ,{"CNT_DISK_KB_WRITE_NAME",                  "Conteggio KB di scrittura backend"}
        ,{"CNT_DISK_KB_WRITE_ABBREV",                "Cnt KB scrittura dsc"}
        ,{"CNT_DISK_KB_WRITE_DESC",                  "Il numero di kilobyte (2^10 byte) di dati trasferiti per operazioni di scrittura elaborate da tutti i dischi (array) associati con un determinato componente, in un determinato intervallo di tempo." }
        ,{"CNT_DISK_KB_TOTAL_NAME",                  "Conteggio KB di back-end totale"}
        ,{"CNT_DISK_KB_TOTAL_ABBREV",                "Cnt KB totale disco"}
        ,{"CNT_DISK_KB_TOTAL_DESC",                  "Il numero di kilobyte (2^10 byte) di dati trasferiti per tutte le operazioni elaborate da tutti i dischi (array) associati con un determinato componente, in un determinato intervallo di tempo." }
        ,{"CNT_DISK_DATA_READ_NAME",                 "Conteggio dati di lettura backend"}
        ,{"CNT_DISK_DATA_READ_ABBREV",               "Cnt dati lettura dsc"}
        ,{"CNT_DISK_DATA_READ_DESC",                 "Il numero di parti in kilobyte (128*2^10 byte) di dati trasferiti per le operazioni di lettura eseguite da tutti i dischi (array) associati a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_DISK_DATA_WRITE_NAME",                "Conteggio dati di scrittura backend"}
        ,{"CNT_DISK_DATA_WRITE_ABBREV",              "Cnt dati scrittura dsc"}
        ,{"CNT_DISK_DATA_WRITE_DESC",                "Il numero di parti in kilobyte (128*2^10 byte) di dati trasferiti per le operazioni di scrittura eseguite da tutti i dischi (array) associati a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_DISK_TIME_READ_NAME",                 "Tempo di utilizzo di lettura backend"}
        ,{"CNT_DISK_TIME_READ_ABBREV",               "Tempo utl lett dsc"}
        ,{"CNT_DISK_TIME_READ_DESC",                 "Il numero di millisecondi necessari per tutte le operazioni di lettura sui dischi (array) associate a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_DISK_TIME_WRITE_NAME",                "Tempo di utilizzo di scrittura backend"}
        ,{"CNT_DISK_TIME_WRITE_ABBREV",              "Tempo utl scrit dsc"}
        ,{"CNT_DISK_TIME_WRITE_DESC",                "Il numero di millisecondi necessari per tutte le operazioni di scrittura sui dischi (array) associate a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_DISK_TIME_TOTAL_NAME",                "Tempo di utilizzo totale back-end"}
        ,{"CNT_DISK_TIME_TOTAL_ABBREV",              "Tempo util totale disco"}
        ,{"CNT_DISK_TIME_TOTAL_DESC",                "Il numero di millisecondi necessari per tutte le operazioni sui dischi (array) associate a un determinato componente in un determinato intervallo di tempo.  "}
        ,{"CNT_DISK_PERIOD_READ_NAME",               "Periodi di utilizzo lettura backend"}
        ,{"CNT_DISK_PERIOD_READ_ABBREV",             "Periodo utilizzo lettura disco"}
        ,{"CNT_DISK_PERIOD_READ_DESC",               "Il numero di millisecondi necessari per tutte le operazioni di lettura sui dischi (array) associate a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_DISK_PERIOD_WRITE_NAME",              "Periodi di utilizzo scrittura backend"}
        ,{"CNT_DISK_PERIOD_WRITE_ABBREV",            "Periodo utilizzo scrittura disco"}
        ,{"CNT_DISK_PERIOD_WRITE_DESC",              "Il numero di 16 periodi espressi in millisecondi necessari per tutte le operazioni di scrittura sui dischi (array) associate a un determinato componente in un determinato intervallo di tempo."}
        ,{"CNT_DISK_QUEUE_READ_NAME",                "Tempo di utilizzo in coda lettura backend"}
        ,{"CNT_DISK_QUEUE_READ_ABBREV",              "Tempo cd lett dsc"}
        ,{"CNT_DISK_QUEUE_READ_DESC",                "Il numero di millisecondi necessari per tutte le operazioni di lettura sui dischi (array) associate a un determinato componente in un determinato intervallo di tempo.  Tale numero include il tempo che le operazioni di I/O in sospeso hanno trascorso nella coda in attesa di essere inviate alla periferica disco di backend."}
        ,{"CNT_DISK_QUEUE_WRITE_NAME",               "Tempo di utilizzo in coda scrittura backend"}
        ,{"CNT_DISK_QUEUE_WRITE_ABBREV",             "Tempo cd scrit dsc"}
        ,{"CNT_DISK_QUEUE_WRITE_DESC",               "Il numero di millisecondi necessari per tutte le operazioni di scrittura sui dischi (array) associate a un determinato componente in un determinato intervallo di tempo.  Tale numero include il tempo che le operazioni di I/O in sospeso hanno trascorso nella coda in attesa di essere inviate alla periferica disco di backend."}
        ,{"CNT_DISK_PEAK_RT_READ_NAME",              "Tempo di risposta lettura di limite massimo backend"}
        ,{"CNT_DISK_PEAK_RT_READ_ABBREV",            "TRmax lett dsc"}
        ,{"CNT_DISK_PEAK_RT_READ_DESC",              "Il tempo di risposta di picco (peggiore) per letture del disco per un determinato componente in un determinato intervallo di tempo, in microsecondi.  Per SVC, questo è il tempo di risposta esterna di picco per gli MDisk."}
        ,{"CNT_DISK_PEAK_RT_WRITE_NAME",             "Tempo di risposta scrittura di limite massimo backend"}
        ,{"CNT_DISK_PEAK_RT_WRITE_ABBREV",           "TRmax scrit dsc"}
        ,{"CNT_DISK_PEAK_RT_WRITE_DESC",             "Il tempo di risposta di picco (peggiore) per scritture del disco per un determinato componente in un determinato intervallo di tempo, in microsecondi.  Per SVC, questo è il tempo di risposta esterna di picco per gli MDisk."}
        ,{"CNT_DISK_PEAK_QT_READ_NAME",              "Tempo sulla coda di lettura di limite massimo backend"}
        ,{"CNT_DISK_PEAK_QT_READ_ABBREV",            "TCmax lett dsc"}
        ,{"CNT_DISK_PEAK_QT_READ_DESC",              "Il tempo coda di picco (peggiore) per letture del disco per un determinato componente in un determinato intervallo di tempo, in microsecondi. La quantità di tempo, cioè, che le operazioni I/O in sospeso hanno trascorso sulla coda in attesa di essere inviate alla periferica disco di backend."}
        ,{"CNT_DISK_PEAK_QT_WRITE_NAME",             "Tempo sulla coda di scrittura di limite massimo backend"}
        ,{"CNT_DISK_PEAK_QT_WRITE_ABBREV",           "TCmax scrit dsc"}
        ,{"CNT_DISK_PEAK_QT_WRITE_DESC",             "Il tempo coda di picco (peggiore) per scritture del disco per un determinato componente in un determinato intervallo di tempo, in microsecondi. La quantità di tempo, cioè, che le operazioni I/O in sospeso hanno trascorso sulla coda in attesa di essere inviate alla periferica disco di backend."}
        ,{"CNT_DISK_FLSH_READ_HOST_NAME",            "Conteggio lettura host"}
        ,{"CNT_DISK_FLSH_READ_HOST_ABBREV",          "Lt host"}
        ,{"CNT_DISK_FLSH_READ_HOST_DESC",            "Il numero di settori letti dal modulo flash e avviati da un host piuttosto che dal firmware interno."}
        ,{"CNT_DISK_FLSH_READ_RD5_NAME",             "Conteggio letture RAID sistema"}
        ,{"CNT_DISK_FLSH_READ_RD5_ABBREV",           "LT RAID sis"}
        ,{"CNT_DISK_FLSH_READ_RD5_DESC",             "Il numero di settori letti dal modulo flash a causa dell'overhead RAID-5 di sistema.  A causa della penalità di lettura RAID-5, sono necessarie letture supplementari."}
        ,{"CNT_DISK_FLSH_READ_RDV_NAME",             "Conteggio letture RAID interne"}
        ,{"CNT_DISK_FLSH_READ_RDV_ABBREV",           "Lt RAID int"}
        ,{"CNT_DISK_FLSH_READ_RDV_DESC",             "Il numero di pagine fisiche lette dal modulo flash a causa dell'overhead RAID variabile-stripe interno.  Per tentare di correggere gli errori di lettura riscontrati dal modulo, sono necessarie letture supplementari."}
        ,{"CNT_DISK_FLSH_READ_RMW_NAME",             "Conteggio lettura-modifica-scrittura backend"}
        ,{"CNT_DISK_FLSH_READ_RMW_ABBREV",           "LMS disco"}
        ,{"CNT_DISK_FLSH_READ_RMW_DESC",             "Il numero di settori letti, modificati e scritti nel modulo flash a causa dell'I/O allineato della dimensione della pagina secondaria.  Un numero elevato di operazioni di scrittura-modifica-lettura può influenzare negativamente le prestazioni del sistema."}
        ,{"CNT_DISK_FLSH_READ_GC_NAME",              "Conteggio letture ricircolo"}
        ,{"CNT_DISK_FLSH_READ_GC_ABBREV",            "Lt GC"}
        ,{"CNT_DISK_FLSH_READ_GC_DESC",              "Il numero di pagine logiche lette dal motore di ricircolo del firmware (programma di raccolta dati inutilizzati)."}
        ,{"CNT_DISK_FLSH_READ_HC_NAME",              "Conteggio letture verifica integrità"}
        ,{"CNT_DISK_FLSH_READ_HC_ABBREV",            "Lt VI"}
        ,{"CNT_DISK_FLSH_READ_HC_DESC",              "Il numero di pagine fisiche lette dal programma di verifica dell'integrità in background del firmware."}
        ,{"CNT_DISK_FLSH_WRITE_HOST_NAME",           "Conteggio scritture host"}
        ,{"CNT_DISK_FLSH_WRITE_HOST_ABBREV",         "Scrt host"}
        ,{"CNT_DISK_FLSH_WRITE_HOST_DESC",           "Il numero di settori scritti sul modulo flash e avviati da un host piuttosto che dal firmware interno."}
        ,{"CNT_DISK_FLSH_WRITE_RD5_NAME",            "Conteggio scritture RAID sistema"}
        ,{"CNT_DISK_FLSH_WRITE_RD5_ABBREV",          "Scrt RAID sis"}
        ,{"CNT_DISK_FLSH_WRITE_RD5_DESC",            "Il numero di settori scritti sul modulo flash a causa dell'overhead RAID-5 di sistema.  Per aggiornare la parità su uno stripe, sono necessarie scritture supplementari."}
        ,{"CNT_DISK_FLSH_WRITE_RDV_NAME",            "Conteggio scritture RAID interne"}
        ,{"CNT_DISK_FLSH_WRITE_RDV_ABBREV",          "Scrt RAID int"}
        ,{"CNT_DISK_FLSH_WRITE_RDV_DESC",            "Il numero di pagine fisiche scritte sul modulo flash a causa dell'overhead RAID variabile-stripe interno.  Per aggiornare la parità su uno stripe, sono necessarie scritture supplementari."}
        ,{"CNT_DISK_FLSH_WRITE_GC_NAME",             "Conteggio scritture ricircolo"}
        ,{"CNT_DISK_FLSH_WRITE_GC_ABBREV",           "Scrt GC"}
        ,{"CNT_DISK_FLSH_WRITE_GC_DESC",             "Il numero di pagine logiche scritte dal motore di ricircolo del firmware (programma di raccolta dati inutilizzati)."}
        ,{"CNT_DISK_FLSH_WRITE_CLSC_NAME",           "Conteggio scritture unite"}
        ,{"CNT_DISK_FLSH_WRITE_CLSC_ABBREV",         "Scrt unit"}
        ,{"CNT_DISK_FLSH_WRITE_CLSC_DESC",           "Il numero di scritture inferiori a 4K unite in scritture singole dal firmware.  Quando le scritture vengono unite, le prestazioni migliorano grazie alla riduzione delle scritture necessarie."}
        ,{"CNT_DISK_FLSH_CORR_NAME",                 "Conteggio letture host correggibili"}
        ,{"CNT_DISK_FLSH_CORR_ABBREV",               "Lt corr"}
        ,{"CNT_DISK_FLSH_CORR_DESC",                 "Il numero di operazioni di lettura avviate da un host che ha rilevato errori che sono stati corretti dal modulo flash senza aiuto da parte del RAID-5 di sistema."}
        ,{"CNT_DISK_FLSH_UNCORR_NAME",               "Conteggio letture host non correggibili"}
        ,{"CNT_DISK_FLSH_UNCORR_ABBREV",             "Lt noncorr"}
        ,{"CNT_DISK_FLSH_UNCORR_DESC",               "Il numero di operazioni di lettura avviate da un host che ha rilevato errori che il modulo flash non è stato in grado di correggere.  Tali errori vengono corretti a un livello superiore, da parte della protezione RAID-5 del sistema."}
        ,{"CNT_DISK_FLSH_HEALTH_NAME",               "Percentuale integrità Flash"}
        ,{"CNT_DISK_FLSH_HEALTH_ABBREV",             "% integ"}
        ,{"CNT_DISK_FLSH_HEALTH_DESC",               "L'integrità complessiva del modulo flash.  La percentuale di integrità viene calcolata in base al numero di blocchi inutilizzabili nel modulo flash."}
        ,{"CNT_DISK_FLSH_HOT_NAME",                  "Percentuale dati con utilizzo elevato"}
        ,{"CNT_DISK_FLSH_HOT_ABBREV",                "%utilelev"}
        ,{"CNT_DISK_FLSH_HOT_DESC",                  "La percentuale dei blocchi di dati utente nel modulo flash su cui si verificano attività di scrittura molto frequenti.  Viene utilizzata dal motore di ricircolo interno del firmware per raggruppare i dati con attività di scrittura simili."}
        ,{"CNT_DISK_FLSH_WRM_NAME",                  "Percentuale dati con utilizzo frequente"}
        ,{"CNT_DISK_FLSH_WRM_ABBREV",                "%utilfreq"}
        ,{"CNT_DISK_FLSH_WRM_DESC",                  "La percentuale di blocchi di dati utente nel modulo flash su cui si verificano attività di scrittura discretamente frequenti.  Viene utilizzata dal motore di ricircolo interno del firmware per raggruppare i dati con attività di scrittura simili."}
        ,{"CNT_DISK_FLSH_CLD_NAME",                  "Percentuale dati con utilizzo infrequente"}
        ,{"CNT_DISK_FLSH_CLD_ABBREV",                "%inrfeq"}
        ,{"CNT_DISK_FLSH_CLD_DESC",                  "La percentuale di blocchi di dati utente nel modulo flash su cui si verificano attività di scrittura infrequenti.  Viene utilizzata dal motore di ricircolo interno del firmware per raggruppare i dati con attività di scrittura simili."}
        ,{"CNT_DISK_FLSH_WRITE_AMP_NAME",            "Percentuale amplificazione scrittura"}
        ,{"CNT_DISK_FLSH_WRITE_AMP_ABBREV",          "%amp scrt"}
        ,{"CNT_DISK_FLSH_WRITE_AMP_DESC",            "La quantità di dati scritti nel modulo flash in relazione alla quantità di dati scritti dagli host, espressa come percentuale.  Questo valore sarà sempre superiore al 100%, a meno che non venga utilizzata la compressione."}
        ,{"CNT_DISK_FLSH_WEAR_AVG_NAME",             "Percentuale media di usura"}
        ,{"CNT_DISK_FLSH_WEAR_AVG_ABBREV",           "% usura med"}
        ,{"CNT_DISK_FLSH_WEAR_AVG_DESC",             "La percentuale media di usura per tutti i blocchi flash.  Dopo un determinato numero di cicli di scrittura-eliminazione, i blocchi di memoria flash sono inutilizzabili.  La percentuale di usura viene espressa in relazione alla durata stimata dei blocchi flash."}
        ,{"CNT_DISK_FLSH_WEAR_MIN_NAME",             "Conteggio usura minima"}
        ,{"CNT_DISK_FLSH_WEAR_MIN_ABBREV",           "Usura min"}
        ,{"CNT_DISK_FLSH_WEAR_MIN_DESC",             "Il numero di cicli di scrittura-eliminazione relativi al blocco flash con la percentuale di usura più bassa.  Dopo un determinato numero di cicli di scrittura-eliminazione, i blocchi di memoria flash sono inutilizzabili."}
        ,{"CNT_DISK_FLSH_WEAR_MAX_NAME",             "Conteggio usura massima"}
        ,{"CNT_DISK_FLSH_WEAR_MAX_ABBREV",           "Usura max"}
        ,{"CNT_DISK_FLSH_WEAR_MAX_DESC",             "Il numero di cicli di scrittura-eliminazione relativi al blocco flash con la percentuale di usura più elevata.  Dopo un determinato numero di cicli di scrittura-eliminazione, i blocchi di memoria flash sono inutilizzabili."}
        ,{"CNT_DISK_FLSH_BADBLK_NAME",               "Blocchi errati"}
        ,{"CNT_DISK_FLSH_BADBLK_ABBREV",             "Errati"}
        ,{"CNT_DISK_FLSH_BADBLK_DESC",               "Il numero di blocchi inutilizzabili nel modulo flash.  Dopo un determinato numero di cicli di scrittura-eliminazione, i blocchi di memoria flash sono inutilizzabili."}
        ,{"CNT_DISK_FLSH_CALIB_NAME",                "Conteggio blocchi calibrati"}
        ,{"CNT_DISK_FLSH_CALIB_ABBREV",              "Calib"}
        ,{"CNT_DISK_FLSH_CALIB_DESC",                "Il numero di blocchi elaborati e ricalibrati dal programma di verifica dell'integrità in background del firmware.  La calibrazione riguarda la correzione dei livelli di voltaggio per ottenere un miglioramento nell'affidabilità della lettura per i blocchi su cui sono stati precedentemente rilevati errori."}
        ,{"CNT_DISK_FLSH_LEVEL_NAME",                "Conteggio spostamento livellamento usura"}
        ,{"CNT_DISK_FLSH_LEVEL_ABBREV",              "Livellamento"}
        ,{"CNT_DISK_FLSH_LEVEL_DESC",                "Il numero di blocchi spostati dal programma di verifica dell'integrità in background del firmware nel tentativo di uniformare l'usura dei blocchi nel modulo flash."}
        ,{"CNT_DISK_FLSH_TEMP_NAME",                 "Temperatura unità"}
        ,{"CNT_DISK_FLSH_TEMP_ABBREV",               "Temp"}
        ,{"CNT_DISK_FLSH_TEMP_DESC",                 "La temperatura dell'hardware dell'unità, in gradi Celsius.  In ciascuna unità, potrebbero essere presenti più sensori della temperatura. In tal caso, questo valore è la temperatura più alta misurata."}
        ,{"CNT_PORT_IO_SEND_NAME",                   "Conteggio I/O invio porta"}
        ,{"CNT_PORT_IO_SEND_ABBREV",                 "Cnt invio porta"}
        ,{"CNT_PORT_IO_SEND_DESC",                   "Il numero di operazioni di lettura eseguite (o di operazioni di scrittura iniziate) dalle porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_IO_RECV_NAME",                   "Conteggio I/O ricezione porta"}
        ,{"CNT_PORT_IO_RECV_ABBREV",                 "Cnt rcz porta"}
        ,{"CNT_PORT_IO_RECV_DESC",                   "Il numero di operazioni di scrittura eseguite (o di operazioni di lettura iniziate) dalle porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_IO_TOTAL_NAME",                  "Conteggio I/O porta totale"}
        ,{"CNT_PORT_IO_TOTAL_ABBREV",                "Cnt porta ttl"}
        ,{"CNT_PORT_IO_TOTAL_DESC",                  "Il numero totale di operazioni di lettura e scrittura eseguite dalle porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_PKT_SEND_NAME",                  "Conteggio frame invio porta"}
        ,{"CNT_PORT_PKT_SEND_ABBREV",                "Frame di invio porta"}
        ,{"CNT_PORT_PKT_SEND_DESC",                  "Il numero di frame inviati dalle porte associate ad un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_PKT_RECV_NAME",                  "Conteggio frame di ricezione porta"}
        ,{"CNT_PORT_PKT_RECV_ABBREV",                "Frame di ricezione porta"}
        ,{"CNT_PORT_PKT_RECV_DESC",                  "Il numero di frame ricevuti dalle porte associate ad un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_PKT_TOTAL_NAME",                 "Conteggio frame porta totale"}
        ,{"CNT_PORT_PKT_TOTAL_ABBREV",               "Frame porta totale"}
        ,{"CNT_PORT_PKT_TOTAL_DESC",                 "Il numero di frame inviati e ricevuti dalle porte associate ad un determinato componente in un determinato intervallo di tempo."  } 
        ,{"CNT_PORT_IO_FB_SEND_NAME",                "Conteggio I/O di invio FB porta"}
        ,{"CNT_PORT_IO_FB_SEND_ABBREV",              "Cnt invio FB porta"}
        ,{"CNT_PORT_IO_FB_SEND_DESC",                "Il numero di operazioni di lettura FB (Fixed-Block) SCSI e elaborate dalle porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_IO_FB_RECV_NAME",                "Conteggio I/O di ricezione FB porta"}
        ,{"CNT_PORT_IO_FB_RECV_ABBREV",              "Cnt rcz FB porta"}
        ,{"CNT_PORT_IO_FB_RECV_DESC",                "Il numero di operazioni di scrittura FB (Fixed-Block) SCSI e elaborate dalle porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_IO_CKD_SEND_NAME",               "Conteggio I/O di invio CKD porta"}
        ,{"CNT_PORT_IO_CKD_SEND_ABBREV",             "Cnt inv CKD porta"}
        ,{"CNT_PORT_IO_CKD_SEND_DESC",               "Il numero di operazioni di lettura CKD (Count-Key-Data) elaborate dalle porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_IO_CKD_RECV_NAME",               "Conteggio I/O di ricezione CKD porta"}
        ,{"CNT_PORT_IO_CKD_RECV_ABBREV",             "Cnt rcz CKD porta"}
        ,{"CNT_PORT_IO_CKD_RECV_DESC",               "Il numero di operazioni di scrittura CKD (Count-Key-Data) elaborate dalle porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_IO_PPRC_SEND_NAME",              "Conteggio I/O di invio PPRC porta"}
        ,{"CNT_PORT_IO_PPRC_SEND_ABBREV",            "Cnt invio PPRC porta"}
        ,{"CNT_PORT_IO_PPRC_SEND_DESC",              "Il numero di operazioni di scrittura iniziate dalle coppie di copia remota Peer-to-Peer Remote della periferica primaria associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_IO_PPRC_RECV_NAME",              "Conteggio I/O di ricezione PPRC porta"}
        ,{"CNT_PORT_IO_PPRC_RECV_ABBREV",            "Cnt rcz PPRC porta"}
        ,{"CNT_PORT_IO_PPRC_RECV_DESC",              "Il numero di operazioni di scrittura elaborate dalle coppie di copia remota Peer-to-Peer Remote della periferica primaria associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_KB_SEND_NAME",                   "Conteggio KB di invio porta"}
        ,{"CNT_PORT_KB_SEND_ABBREV",                 "KB inv porta"}
        ,{"CNT_PORT_KB_SEND_DESC",                   "Il numero di kilobyte (2^10 byte) di dati inviati mediante le porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_KB_RECV_NAME",                   "Conteggio KB di ricezione porta"}
        ,{"CNT_PORT_KB_RECV_ABBREV",                 "KB rcz porta"}
        ,{"CNT_PORT_KB_RECV_DESC",                   "Il numero di kilobyte (2^10 byte) di dati ricevuti mediante le porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_KB_TOTAL_NAME",                  "Conteggio KB porta totale"}
        ,{"CNT_PORT_KB_TOTAL_ABBREV",                "KB porta ttl"}
        ,{"CNT_PORT_KB_TOTAL_DESC",                  "Il numero totale di kilobyte (2^10 byte) di dati inviati e ricevuti mediante le porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_KB_PEAK_SEND_NAME",              "Velocità picco dati di invio porta"}
        ,{"CNT_PORT_KB_PEAK_SEND_ABBREV",            "Byte/sec max inv"}
        ,{"CNT_PORT_KB_PEAK_SEND_DESC",              "Il numero massimo di byte al secondo inviati mediante le porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_KB_PEAK_RECV_NAME",              "Velocità picco dati di ricezione porta"}
        ,{"CNT_PORT_KB_PEAK_RECV_ABBREV",            "Byte/sec max rcv"}
        ,{"CNT_PORT_KB_PEAK_RECV_DESC",              "Il numero massimo di byte al secondo ricevuti mediante le porte associate a un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_DATA_FB_SEND_NAME",              "Conteggio dati di invio FB porta"}
        ,{"CNT_PORT_DATA_FB_SEND_ABBREV",            "Cnt dati invio FB porta"}
        ,{"CNT_PORT_DATA_FB_SEND_DESC",              "Il numero di parti in kilobyte (128*2^10 byte) di dati inviati per le richieste FB (Fixed-Block) SCSI associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_DATA_FB_RECV_NAME",              "Conteggio dati di ricezione FB porta"}
        ,{"CNT_PORT_DATA_FB_RECV_ABBREV",            "Cnt dati rcz FB porta"}
        ,{"CNT_PORT_DATA_FB_RECV_DESC",              "Il numero di parti in kilobyte (128*2^10 byte) di dati ricevuti per le richieste FB (Fixed-Block) SCSI associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_DATA_CKD_SEND_NAME",             "Conteggio dati di invio CKD porta"}
        ,{"CNT_PORT_DATA_CKD_SEND_ABBREV",           "Cnt dati invio CKD porta"}
        ,{"CNT_PORT_DATA_CKD_SEND_DESC",             "Il numero di parti in kilobyte (128*2^10 byte) di dati inviati per le richieste CKD (Count-Key_Data) associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_DATA_CKD_RECV_NAME",             "Conteggio dati di ricezione CKD porta"}
        ,{"CNT_PORT_DATA_CKD_RECV_ABBREV",           "Cnt dati rcz CKD porta"}
        ,{"CNT_PORT_DATA_CKD_RECV_DESC",             "Il numero di parti in kilobyte (128*2^10 byte) di dati ricevuti per le richieste CKD (Count-Key_Data) associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_DATA_PPRC_SEND_NAME",            "Conteggio dati di invio PPRC porta"}
        ,{"CNT_PORT_DATA_PPRC_SEND_ABBREV",          "Cnt dati invio PPRC porta"}
        ,{"CNT_PORT_DATA_PPRC_SEND_DESC",            "Il numero di parti da 128 kilobyte (128*2^10 byte) di dati inviati dalle coppie di copia remota Peer-to-Peer della periferica primaria associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_DATA_PPRC_RECV_NAME",            "Conteggio dati di ricezione PPRC porta"}
        ,{"CNT_PORT_DATA_PPRC_RECV_ABBREV",          "Cnt dati rcz PPRC porta"}
        ,{"CNT_PORT_DATA_PPRC_RECV_DESC",            "Il numero di parti da 128 kilobyte (128*2^10 byte) di dati ricevuti dalle coppie di copia remota Peer-to-Peer della periferica secondaria associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_TIME_SEND_NAME",                 "Tempo di utilizzo invio porta"}
        ,{"CNT_PORT_TIME_SEND_ABBREV",               "Tempo utl invio porta"}
        ,{"CNT_PORT_TIME_SEND_DESC",                 "Il numero di millisecondi necessari per tutte le operazioni di invio per le porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_TIME_RECV_NAME",                 "Tempo di utilizzo ricezione porta"}
        ,{"CNT_PORT_TIME_RECV_ABBREV",               "Tempo utl rcz porta"}
        ,{"CNT_PORT_TIME_RECV_DESC",                 "Il numero di millisecondi necessari per tutte le operazioni di ricezione per le porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_TIME_TOTAL_NAME",                "Tempo di utilizzo porta totale"}
        ,{"CNT_PORT_TIME_TOTAL_ABBREV",              "Tempo utl porta ttl"}
        ,{"CNT_PORT_TIME_TOTAL_DESC",                "Il numero di millisecondi necessari per tutte le operazioni di invio e ricezione per le porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_PERIOD_FB_SEND_NAME",            "Periodo di utilizzo invio FB porta"}
        ,{"CNT_PORT_PERIOD_FB_SEND_ABBREV",          "Per srv invio FB porta"}
        ,{"CNT_PORT_PERIOD_FB_SEND_DESC",            "Il numero di periodi da 16 millisecondi necessari per tutte le operazioni di lettura FB (Fixed Block) SCSI per le porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_PERIOD_FB_RECV_NAME",            "Periodo di utilizzo ricezione FB porta"}
        ,{"CNT_PORT_PERIOD_FB_RECV_ABBREV",          "Per srv rcz FB porta"}
        ,{"CNT_PORT_PERIOD_FB_RECV_DESC",            "Il numero di periodi da 16 millisecondi necessari per tutte le operazioni di scrittura FB (Fixed Block) SCSI per le porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_PERIOD_CKD_SEND_NAME",           "Periodi di utilizzo invio CKD porta"}
        ,{"CNT_PORT_PERIOD_CKD_SEND_ABBREV",         "Per srv invio CKD porta"}
        ,{"CNT_PORT_PERIOD_CKD_SEND_DESC",           "Il numero di periodi da 16 millisecondi necessari per tutte le operazioni di lettura CKD (Count-Key_Data) per le porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_PERIOD_CKD_RECV_NAME",           "Periodo di utilizzo ricezione CKD porta"}
        ,{"CNT_PORT_PERIOD_CKD_RECV_ABBREV",         "Per srv rcz CKD porta"}
        ,{"CNT_PORT_PERIOD_CKD_RECV_DESC",           "Il numero di periodi da 16 millisecondi necessari per tutte le operazioni di scrittura CKD (Count-Key_Data) per le porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_PERIOD_PPRC_SEND_NAME",          "Periodi di utilizzo invio PPRC porta"}
        ,{"CNT_PORT_PERIOD_PPRC_SEND_ABBREV",        "Per srv invio PPRC porta"}
        ,{"CNT_PORT_PERIOD_PPRC_SEND_DESC",          "Il numero di periodi da 16 millisecondi necessari per tutte le operazioni di scrittura iniziate dalle coppie di copia remota Peer-to-Peer della periferica primaria associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_PERIOD_PPRC_RECV_NAME",          "Periodo di utilizzo ricezione PPRC porta"}
        ,{"CNT_PORT_PERIOD_PPRC_RECV_ABBREV",        "Per srv rcz PPRC porta"}
        ,{"CNT_PORT_PERIOD_PPRC_RECV_DESC",          "Il numero di periodi da 16 millisecondi necessari per tutte le operazioni di scrittura ricevute dalle coppie di copia remota Peer-to-Peer della periferica primaria mediante le porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_HOST_SEND_IO_NAME",              "Conteggio I/O di invio da porta ad host"}
        ,{"CNT_PORT_HOST_SEND_IO_ABBREV",            "IO inv da porta a host"}
        ,{"CNT_PORT_HOST_SEND_IO_DESC",              "Il numero di scambi (I/O) avviati sui computer host da un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_HOST_RECV_IO_NAME",              "Conteggio I/O di ricezione da porta ad host"}
        ,{"CNT_PORT_HOST_RECV_IO_ABBREV",            "IO rcz da porta ad host"}
        ,{"CNT_PORT_HOST_RECV_IO_DESC",              "Il numero di scambi (I/O) ricevuti dai computer host per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_DISK_SEND_IO_NAME",              "Conteggio I/O di invio da porta a disco"}
        ,{"CNT_PORT_DISK_SEND_IO_ABBREV",            "IO invio da porta a disco"}
        ,{"CNT_PORT_DISK_SEND_IO_DESC",              "Il numero di scambi (I/O) avviati sui sottosistemi di archiviazione da un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_DISK_RECV_IO_NAME",              "Conteggio I/O di ricezione da porta a disco"}
        ,{"CNT_PORT_DISK_RECV_IO_ABBREV",            "IO rcz da porta a disco"}
        ,{"CNT_PORT_DISK_RECV_IO_DESC",              "Il numero di scambi (I/O) ricevuti dai sottosistemi di archiviazione per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_LOCL_SEND_IO_NAME",              "Conteggio I/O di invio da porta a locale"}
        ,{"CNT_PORT_LOCL_SEND_IO_ABBREV",            "IO invio da porta a lcl"}
        ,{"CNT_PORT_LOCL_SEND_IO_DESC",              "Il numero di scambi (I/O) avviati su altri nodi sul cluster SVC locale da un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_LOCL_RECV_IO_NAME",              "Conteggio I/O di ricezione da porta a locale"}
        ,{"CNT_PORT_LOCL_RECV_IO_ABBREV",            "IO rcz da porta a lcl"}
        ,{"CNT_PORT_LOCL_RECV_IO_DESC",              "Il numero di scambi (I/O) ricevuti da altri nodi sul cluster SVC locale per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_RMOT_SEND_IO_NAME",              "Conteggio I/O di invio da porta a remoto"}
        ,{"CNT_PORT_RMOT_SEND_IO_ABBREV",            "IO invio da porta a rmt"}
        ,{"CNT_PORT_RMOT_SEND_IO_DESC",              "Il numero di scambi (I/O) avviati su cluster SVC remoti da un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_RMOT_RECV_IO_NAME",              "Conteggio I/O di ricezione da porta a remoto"}
        ,{"CNT_PORT_RMOT_RECV_IO_ABBREV",            "IO rcz da porta a rmt"}
        ,{"CNT_PORT_RMOT_RECV_IO_DESC",              "Il numero di scambi (I/O) ricevuti da cluster SVC remoti per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_HOST_SEND_KB_NAME",              "Conteggio KB di invio da porta ad host"}
        ,{"CNT_PORT_HOST_SEND_KB_ABBREV",            "KB invio da porta ad host"}
        ,{"CNT_PORT_HOST_SEND_KB_DESC",              "Il numero di kilobyte (2^10 byte) di dati inviati a computer host da un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_HOST_RECV_KB_NAME",              "Conteggio KB di ricezione da porta ad host"}
        ,{"CNT_PORT_HOST_RECV_KB_ABBREV",            "KB rcz da porta ad host"}
        ,{"CNT_PORT_HOST_RECV_KB_DESC",              "Il numero di kilobyte (2^10 byte) di dati ricevuti da computer host per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_DISK_SEND_KB_NAME",              "Conteggio KB di invio da porta a disco"}
        ,{"CNT_PORT_DISK_SEND_KB_ABBREV",            "KB invio da porta a disco"}
        ,{"CNT_PORT_DISK_SEND_KB_DESC",              "Il numero di kilobyte (2^10 byte) di dati inviati a sottosistemi di archiviazione da un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_DISK_RECV_KB_NAME",              "Conteggio KB di ricezione da porta a disco"}
        ,{"CNT_PORT_DISK_RECV_KB_ABBREV",            "KB rcz da porta a disco"}
        ,{"CNT_PORT_DISK_RECV_KB_DESC",              "Il numero di kilobyte (2^10 byte) di dati ricevuti da sottosistemi di archiviazione per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_LOCL_SEND_KB_NAME",              "Conteggio KB di invio da porta a locale"}
        ,{"CNT_PORT_LOCL_SEND_KB_ABBREV",            "KB invio da porta a lcl"}
        ,{"CNT_PORT_LOCL_SEND_KB_DESC",              "Il numero di kilobyte (2^10 byte) di dati inviati ad altri nodi sul cluster SVC locale da un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_LOCL_RECV_KB_NAME",              "Conteggio KB di ricezione da porta a locale"}
        ,{"CNT_PORT_LOCL_RECV_KB_ABBREV",            "KB rcz da porta a lcl"}
        ,{"CNT_PORT_LOCL_RECV_KB_DESC",              "Il numero di kilobyte (2^10 byte) di dati ricevuti da altri nodi sul cluster SVC locale per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_RMOT_SEND_KB_NAME",              "Conteggio KB di invio da porta a remoto"}
        ,{"CNT_PORT_RMOT_SEND_KB_ABBREV",            "KB invio da porta a rmt"}
        ,{"CNT_PORT_RMOT_SEND_KB_DESC",              "Il numero di kilobyte (2^10 byte) di dati inviati ai cluster SVC remoti da un determinato componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_RMOT_RECV_KB_NAME",              "Conteggio KB di ricezione da porta a remoto"}
        ,{"CNT_PORT_RMOT_RECV_KB_ABBREV",            "KB rcz da porta a rmt"}
        ,{"CNT_PORT_RMOT_RECV_KB_DESC",              "Il numero di kilobyte (2^10 byte) di dati ricevuti dai cluster SVC remoti per un particolare componente in un determinato intervallo di tempo." } 
        ,{"CNT_PORT_LOCL_SEND_TIME_NAME",            "Tempo di utilizzo invio da porta a locale"}
        ,{"CNT_PORT_LOCL_SEND_TIME_ABBREV",          "Tempo utl invio da porta a lcl"}
        ,{"CNT_PORT_LOCL_SEND_TIME_DESC",            "Il numero di millisecondi necessari per assistere tutte le operazioni di invio ad altri nodi sul cluster SVC locale, per un particolare componente in un determinato intervallo di tempo.  Per SVC, questo è il tempo di utilizzo esterno dei trasferimenti."} 
        ,{"CNT_PORT_LOCL_RECV_TIME_NAME",            "Tempo di utilizzo ricezione da porta a locale"}
        ,{"CNT_PORT_LOCL_RECV_TIME_ABBREV",          "Tempo utl rcz da porta a lcl"}
        ,{"CNT_PORT_LOCL_RECV_TIME_DESC",            "Il numero di millisecondi necessari per assistere tutte le operazioni di ricezione da altri nodi sul cluster SVC locale, per un particolare componente in un determinato intervallo di tempo.  Per SVC, questo è il tempo di utilizzo esterno dei trasferimenti."} 
        ,{"CNT_PORT_LOCL_SEND_QUEUE_NAME",           "Tempo di utilizzo in coda di invio da porta a locale"}
        ,{"CNT_PORT_LOCL_SEND_QUEUE_ABBREV",         "Tempo cd invio da porta a lcl"}
        ,{"CNT_PORT_LOCL_SEND_QUEUE_DESC",           "Il numero di millisecondi necessari per assistere tutte le operazioni di invio ad altri nodi sul cluster SVC locale, includendo il tempo che operazioni in attesa hanno utilizzato in coda prima di essere emesse, per un particolare componente in un determinato intervallo di tempo.  Per SVC, questo è il tempo di utilizzo in coda dei trasferimenti."} 
        ,{"CNT_PORT_LOCL_RECV_QUEUE_NAME",           "Tempo di utilizzo in coda di ricezione da porta a locale"}
        ,{"CNT_PORT_LOCL_RECV_QUEUE_ABBREV",         "Tempo cd rcz da porta a lcl"}
        ,{"CNT_PORT_LOCL_RECV_QUEUE_DESC",           "Il numero di millisecondi necessari per assistere tutte le operazioni di ricezione da altri nodi sul cluster SVC locale, includendo il tempo che operazioni in attesa hanno utilizzato in coda prima di essere emesse, per un particolare componente in un determinato intervallo di tempo.  Per SVC, questo è il tempo di utilizzo in coda dei trasferimenti."} 
        ,{"CNT_PORT_RMOT_SEND_TIME_NAME",            "Tempo di utilizzo invio da porta a remoto"}
        ,{"CNT_PORT_RMOT_SEND_TIME_ABBREV",          "Tempo utl invio da porta a rmt"}
        ,{"CNT_PORT_RMOT_SEND_TIME_DESC",            "Il numero di millisecondi necessari per assistere tutte le operazioni di invio a nodi sul cluster SVC remoto, per un particolare componente in un determinato intervallo di tempo.  Per SVC, questo è il tempo di utilizzo esterno dei trasferimenti."} 
        ,{"CNT_PORT_RMOT_RECV_TIME_NAME",            "Tempo di utilizzo ricezione da porta a remoto"}
        ,{"CNT_PORT_RMOT_RECV_TIME_ABBREV",          "Tempo utl rcz da porta a rmt"}
        ,{"CNT_PORT_RMOT_RECV_TIME_DESC",            "Il numero di millisecondi necessari per assistere tutte le operazioni di ricezione da nodi sul cluster SVC remoto, per un particolare componente in un determinato intervallo di tempo.  Per SVC, questo è il tempo di utilizzo esterno dei trasferimenti."} 
        ,{"CNT_PORT_RMOT_SEND_QUEUE_NAME",           "Tempo di utilizzo in coda di invio da porta a remoto"}
        ,{"CNT_PORT_RMOT_SEND_QUEUE_ABBREV",         "Tempo cd invio da porta a rmt"}
        ,{"CNT_PORT_RMOT_SEND_QUEUE_DESC",           "Il numero di millisecondi necessari per assistere tutte le operazioni di invio a nodi sul cluster SVC remoto, includendo il tempo che operazioni in attesa hanno utilizzato in coda prima di essere emesse, per un particolare componente in un determinato intervallo di tempo.  Per SVC, questo è il tempo di utilizzo in coda dei trasferimenti."} 
        ,{"CNT_PORT_RMOT_RECV_QUEUE_NAME",           "Tempo di utilizzo in coda di ricezione da porta a remoto"}
        ,{"CNT_PORT_RMOT_RECV_QUEUE_ABBREV",         "Tempo cd rcz da porta a rmt"}
        ,{"CNT_PORT_RMOT_RECV_QUEUE_DESC",           "Il numero di millisecondi necessari per assistere tutte le operazioni di ricezione da nodi sul cluster SVC remoto, includendo il tempo che operazioni in attesa hanno utilizzato in coda prima di essere emesse, per un particolare componente in un determinato intervallo di tempo.  Per SVC, questo è il tempo di utilizzo in coda dei trasferimenti."} 
        ,{"CNT_PORT_LOCL_SEND_MSGS_NAME",            "Conteggio messaggio di invio da porta a locale"}
        ,{"CNT_PORT_LOCL_SEND_MSGS_ABBREV",          "Mssg invio da porta a lcl"}
        ,{"CNT_PORT_LOCL_SEND_MSGS_DESC",            "Il numero di messaggi inviati ai nodi sul cluster SVC locale, dalle porte associate con un determinato componente, in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_LOCL_RECV_MSGS_NAME",            "Conteggio messaggio di ricezione da porta a locale"}
        ,{"CNT_PORT_LOCL_RECV_MSGS_ABBREV",          "Mssg rcz da porta a lcl"}
        ,{"CNT_PORT_LOCL_RECV_MSGS_DESC",            "Il numero di messaggi ricevuti dai nodi sul cluster SVC locale, dalle porte associate con un determinato componente, in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_RMOT_SEND_MSGS_NAME",            "Conteggio messaggio di invio da porta a remoto"}
        ,{"CNT_PORT_RMOT_SEND_MSGS_ABBREV",          "Mssg invio da porta a rmt"}
        ,{"CNT_PORT_RMOT_SEND_MSGS_DESC",            "Il numero di messaggi inviati ai nodi sul cluster SVC remoto, dalle porte associate con un determinato componente, in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_RMOT_RECV_MSGS_NAME",            "Conteggio messaggio di ricezione da porta a remoto"}
        ,{"CNT_PORT_RMOT_RECV_MSGS_ABBREV",          "Mssg rcz da porta a rmt"}
        ,{"CNT_PORT_RMOT_RECV_MSGS_DESC",            "Il numero di messaggi ricevuti dai nodi sul cluster SVC remoto, dalle porte associate con un determinato componente, in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_SEND_UTIL_PERC_NAME",            "Percentuale di utilizzo invio porta"}
        ,{"CNT_PORT_SEND_UTIL_PERC_ABBREV",          "Util invio porta"}
        ,{"CNT_PORT_SEND_UTIL_PERC_DESC",            "La percentuale approssimativa di tempo durante cui il componente associato è stato occupato ad inviare i dati, in un particolare intervallo di tempo.  Una porta è occupata ad inviare i dati mentre vengono soddisfatti I/O di lettura dagli host e mentre vengono avviati I/O di scrittura da un PPRC primario."} 
        ,{"CNT_PORT_RECV_UTIL_PERC_NAME",            "Percentuale di utilizzo ricezione porta"}
        ,{"CNT_PORT_RECV_UTIL_PERC_ABBREV",          "Util rcz porta"}
        ,{"CNT_PORT_RECV_UTIL_PERC_DESC",            "La percentuale approssimativa di tempo durante cui il componente associato è stato occupato a ricevere i dati, in un particolare intervallo di tempo.  Una porta è occupata a ricevere i dati mentre vengono soddisfatti I/O di scrittura non PPRC dagli host e mentre vengono soddisfatti I/O di scrittura in un PPRC secondario."} 
        ,{"CNT_PORT_SEND_BNDW_PERC_NAME",            "Percentuale larghezza di banda invio porta"}
        ,{"CNT_PORT_SEND_BNDW_PERC_ABBREV",          "Largh banda invio porta"}
        ,{"CNT_PORT_SEND_BNDW_PERC_DESC",            "La percentuale approssimativa di utilizzo della larghezza di banda per operazioni di invio tramite le porte associate, in un particolare intervallo di tempo, basata sulla velocità negoziata corrente delle porte.  Una porta è occupata ad inviare i dati mentre vengono soddisfatti I/O di lettura dagli host e mentre vengono avviati I/O di scrittura da un PPRC primario."} 
        ,{"CNT_PORT_RECV_BNDW_PERC_NAME",            "Percentuale larghezza di banda ricezione porta"}
        ,{"CNT_PORT_RECV_BNDW_PERC_ABBREV",          "Larg banda rcz porta"}
        ,{"CNT_PORT_RECV_BNDW_PERC_DESC",            "La percentuale approssimativa di utilizzo della larghezza di banda per operazioni di ricezione tramite le porte associate, in un particolare intervallo di tempo, basata sulla velocità negoziata corrente delle porte.  Una porta è occupata a ricevere i dati mentre vengono soddisfatti I/O di scrittura non PPRC dagli host e mentre vengono soddisfatti I/O di scrittura in un PPRC secondario."} 
        ,{"CNT_PORT_LINK_QUAL_PERC_NAME",            "Percentuale qualità link porta"}
        ,{"CNT_PORT_LINK_QUAL_PERC_ABBREV",          "Qual lnk prt"}
        ,{"CNT_PORT_LINK_QUAL_PERC_DESC",            "Una stima della qualità del link della porta switch.  La percentuale è basata sul fatto che la porta sia una porta di espansione (E-port) o una porta fabric (F-port) e sulle statistiche di errore per la porta."} 
        ,{"CNT_PORT_CPU_UTIL_NAME",                  "Percentuale utilizzo CPU porta"}
        ,{"CNT_PORT_CPU_UTIL_ABBREV",                "CPU"}
        ,{"CNT_PORT_CPU_UTIL_DESC",                  "La percentuale di tempo per cui i processori di un adattatore associato a una porta su un sistema DS8000 sono occupati.  Questo è un valore point-in-time piuttosto che una media sull'intervallo di raccolta."} 
        ,{"CNT_PORT_IO_SENDTIME_NAME",               "Conteggio I/O invio porta a tempo"}
        ,{"CNT_PORT_IO_SENDTIME_ABBREV",             "IO tempoinvio"}
        ,{"CNT_PORT_IO_SENDTIME_DESC",               "Il numero di I/O di invio delle porte che sono stati cronometrati.  Utilizzato in combinazione con il conteggio del tempo di invio porta per determinare il tempo di risposta invio porta."} 
        ,{"CNT_PORT_IO_RECVTIME_NAME",               "Conteggio I/O ricezione porta a tempo"}
        ,{"CNT_PORT_IO_RECVTIME_ABBREV",             "IO temporicez"}
        ,{"CNT_PORT_IO_RECVTIME_DESC",               "Il numero di I/O di ricezione delle porte che sono stati cronometrati.  Utilizzato in combinazione con il conteggio del tempo di ricezione porta per determinare il tempo di risposta ricezione porta."} 
        ,{"CNT_PORT_IO_RMW_NAME",                    "Conteggio lettura-modifica-scrittura porta"}
        ,{"CNT_PORT_IO_RMW_ABBREV",                  "LMS"}
        ,{"CNT_PORT_IO_RMW_DESC",                    "Il numero di settori che è stato necessario leggere, modificare e scrivere a causa dell'I/O allineato della dimensione pagina secondaria.  Questo lavoro supplementare può influenzare negativamente il tempo di risposta dell'I/O."} 
        ,{"CNT_PORT_ERR_STATUS_NAME",                "Stato operativo porta"}
        ,{"CNT_PORT_ERR_STATUS_ABBREV",              "Stato"}
        ,{"CNT_PORT_ERR_STATUS_DESC",                "Lo stato operativo di una determinata porta in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_ERR_LIP_NAME",                   "Conteggio LIP"}
        ,{"CNT_PORT_ERR_LIP_ABBREV",                 "Cnt LIP"}
        ,{"CNT_PORT_ERR_LIP_DESC",                   "Il numero di eventi LIP che si sono verificati nei loop associati a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_ERR_NOS_NAME",                   "Conteggio NOS"}
        ,{"CNT_PORT_ERR_NOS_ABBREV",                 "Cnt NOS"}
        ,{"CNT_PORT_ERR_NOS_DESC",                   "Il numero di eventi NOS che si sono verificati sul fabric degli switch associati per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_ERR_FRM_RATE_NAME",              "Conteggio frame in errore"}
        ,{"CNT_PORT_ERR_FRM_RATE_ABBREV",            "Frame err"}
        ,{"CNT_PORT_ERR_FRM_RATE_DESC",              "Il numero di frame ricevuti in errore dalle porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_ERR_DMP_RATE_NAME",              "Conteggio frame scartati"}
        ,{"CNT_PORT_ERR_DMP_RATE_ABBREV",            "Frame eliminati"}
        ,{"CNT_PORT_ERR_DMP_RATE_DESC",              "Il numero di frame di tutti i tipi persi a causa di una mancanza di buffer host disponibili per le porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_ERR_LNK_FAIL_NAME",              "Conteggio errori di link"}
        ,{"CNT_PORT_ERR_LNK_FAIL_ABBREV",            "Errori lnk"}
        ,{"CNT_PORT_ERR_LNK_FAIL_DESC",              "Il numero di errori di link che si sono verificati sulle porte associate a un determinato componente in un determinato intervallo di tempo."} 
        ,{"CNT_PORT_ERR_LOSS_SYNC_NAME",             "Conteggio perdita di sincronizzazione"}
        ,{"CNT_PORT_ERR_LOSS_SYNC_ABBREV",           "Cnt perdita sncr"}
        ,{"CNT_PORT_ERR_LOSS_SYNC_DESC",             "Il numero di volte che la sincronizzazione è andata persa dopo la reimpostazione della periferica per le porte associate a un particolare componente in un determinato intervallo di tempo.  Questo contatore fa parte di Link Error Status Block (LESB)."} 
        ,{"CNT_PORT_ERR_LOSS_SIG_NAME",              "Conteggio perdita di segnale"}
        ,{"CNT_PORT_ERR_LOSS_SIG_ABBREV",            "Cnt perdita sgn"}
        ,{"CNT_PORT_ERR_LOSS_SIG_DESC",              "Il numero di volte che un segnale è andato perso in seguito alla reimpostazione della periferica per le porte associate a un particolare componente in un determinato intervallo di tempo.  Questo contatore fa parte di Link Error Status Block (LESB)."} 
        ,{"CNT_PORT_ERR_CRC_NAME",                   "Conteggio errore CRC"}
        ,{"CNT_PORT_ERR_CRC_ABBREV",                 "Cnt err CRC"}
        ,{"CNT_PORT_ERR_CRC_DESC",                   "Il numero di frame ricevuti per cui il CRC nel frame non corrisponde al CRC elaborato dal ricevente.  Questo contatore fa parte di Link Error Status Block (LESB)."} 
        ,{"CNT_PORT_ERR_PSP_NAME",                   "Conteggio errore protocollo di sequenza primitivo"}
        ,{"CNT_PORT_ERR_PSP_ABBREV",                 "Cnt err PSP"}
        ,{"CNT_PORT_ERR_PSP_DESC",                   "Il numero di errori di protocollo della sequenza delle primitive che si sono verificati sulle porte associate a un determinato componente in un determinato intervallo di tempo.  Questo contatore fa parte di Link Error Status Block (LESB)."} 
        ,{"CNT_PORT_ERR_ITW_NAME",                   "Conteggio parole di trasmissione non valide"}
        ,{"CNT_PORT_ERR_ITW_ABBREV",                 "Cnt ITW"}
        ,{"CNT_PORT_ERR_ITW_DESC",                   "Il numero di parole trasmissione che hanno ricevuto una violazione al codice 8b10b in uno o più caratteri, ha avuto un K28.5 nella seconda, terza o quarta posizione e/o era una serie ordinata che ha avuto una disparità di esecuzione non corretta.  Questo contatore fa parte di Link Error Status Block (LESB)."} 
        ,{"CNT_PORT_ERR_FRM_SHRT_NAME",              "Conteggio frame brevi"}
        ,{"CNT_PORT_ERR_FRM_SHRT_ABBREV",            "Cnt frm crt"}
        ,{"CNT_PORT_ERR_FRM_SHRT_DESC",              "Il numero di frame ricevuti che erano più brevi di 28 ottetti. Il valore 28 è calcolato in base all'assunzione di 24 byte di intestazione più 4 byte CRC.  Il numero non include i byte SOF/EOF che non sono dati."} 
        ,{"CNT_PORT_ERR_FRM_LONG_NAME",              "Conteggio frame lunghi"}
        ,{"CNT_PORT_ERR_FRM_LONG_ABBREV",            "Cnt frm lng"}
        ,{"CNT_PORT_ERR_FRM_LONG_DESC",              "Il numero di frame ricevuti che erano più lunghi di 2140 ottetti.  Il valore 2140 è calcolato in base all'assunzione di 24 byte di intestazione più 4 byte CRC più 2112 byte di carico."} 
        ,{"CNT_PORT_ERR_ADDR_ERR_NAME",              "Conteggio errori di indirizzo"}
        ,{"CNT_PORT_ERR_ADDR_ERR_ABBREV",            "Cnt err ndr"}
        ,{"CNT_PORT_ERR_ADDR_ERR_DESC",              "Il numero di frame ricevuti con un indirizzo sconosciuto."} 
        ,{"CNT_PORT_ERR_BCNP_NAME",                  "Conteggio credito buffer non fornito"}
        ,{"CNT_PORT_ERR_BCNP_ABBREV",                "Cnt BCNP"}
        ,{"CNT_PORT_ERR_BCNP_DESC",                  "Il numero di ricorrenze quando tutti i buffer di input di una porta erano completi e con crediti di transazioni buffer-buffer in uscita uguali a zero, che provano quindi una incapacità nel fornire un credito di buffer per la controparte."} 
        ,{"CNT_PORT_ERR_BCNR_NAME",                  "Conteggio credito buffer non ricevuto"}
        ,{"CNT_PORT_ERR_BCNR_ABBREV",                "Cnt BCNR"}
        ,{"CNT_PORT_ERR_BCNR_DESC",                  "Il numero di transizioni in ingresso e in uscita dello stato credito buffer zero, che significa che la controparte non fornisce alcun credito di buffer."} 
        ,{"CNT_PORT_ERR_DELIM_NAME",                 "Conteggio errori delimitatore"}
        ,{"CNT_PORT_ERR_DELIM_ABBREV",               "Cnt delim"}
        ,{"CNT_PORT_ERR_DELIM_DESC",                 "Il numero di delimitatori di frame non validi ricevuti su questa porta, ad esempio un frame con un inizio di classe 2 e una fine di classe 3."} 
        ,{"CNT_PORT_ERR_DISP_NAME",                  "Conteggio errori disparità codifica"}
        ,{"CNT_PORT_ERR_DISP_ABBREV",                "Cnt err disp"}
        ,{"CNT_PORT_ERR_DISP_DESC",                  "Il numero di errori di disparità rilevato su questa porta."} 
        ,{"CNT_PORT_ERR_LR_SENT_NAME",               "Conteggio reimpostazioni link trasmesse"}
        ,{"CNT_PORT_ERR_LR_SENT_ABBREV",             "Cnt invio LR"}
        ,{"CNT_PORT_ERR_LR_SENT_DESC",               "Il numero di reimpostazioni di link trasmesse da questa porta."} 
        ,{"CNT_PORT_ERR_LR_RECV_NAME",               "Conteggio reimpostazioni link ricevute"}
        ,{"CNT_PORT_ERR_LR_RECV_ABBREV",             "Cnt LR rcv"}
        ,{"CNT_PORT_ERR_LR_RECV_DESC",               "Il numero di reimpostazioni di link ricevute da questa porta."} 
        ,{"CNT_PORT_ERR_CLS_FRM_NAME",               "Conteggio frame classe 3 scartati"}
        ,{"CNT_PORT_ERR_CLS_FRM_ABBREV",             "Cnt frm cls3 scr"}
        ,{"CNT_PORT_ERR_CLS_FRM_DESC",               "Il numero di frame di classe 3 eliminati in seguito alla ricezione su questa porta."} 
        ,{"CNT_PORT_ERR_ORD_SET_NAME",               "Conteggio serie ordinate non valide"}
        ,{"CNT_PORT_ERR_ORD_SET_ABBREV",             "Cnt sr ord non vld"}
        ,{"CNT_PORT_ERR_ORD_SET_DESC",               "Il numero di serie ordinate non valide ricevute da questa porta."} 
        ,{"CNT_PORT_ERR_FRM_FBSY_NAME",              "Conteggio frame F-BSY"}
        ,{"CNT_PORT_ERR_FRM_FBSY_ABBREV",            "Cnt FBSY"}
        ,{"CNT_PORT_ERR_FRM_FBSY_DESC",              "Il numero di frame F-BSY generati da questa porta."} 
        ,{"CNT_PORT_ERR_FRM_PBSY_NAME",              "Conteggio frame P-BSY"}
        ,{"CNT_PORT_ERR_FRM_PBSY_ABBREV",            "Cnt PBSY"}
        ,{"CNT_PORT_ERR_FRM_PBSY_DESC",              "Il numero di frame P-BSY generati da questa porta."} 
        ,{"CNT_PORT_ERR_FRM_FRJT_NAME",              "Conteggio frame F-RJT"}
        ,{"CNT_PORT_ERR_FRM_FRJT_ABBREV",            "Cnt FRJT"}
        ,{"CNT_PORT_ERR_FRM_FRJT_DESC",              "Il numero di frame F-RJT generati da questa porta."} 
        ,{"CNT_PORT_ERR_FRM_PRJT_NAME",              "Conteggio frame P-RJT"}
        ,{"CNT_PORT_ERR_FRM_PRJT_ABBREV",            "Cnt PRJT"}
        ,{"CNT_PORT_ERR_FRM_PRJT_DESC",              "Il numero di frame P-RJT generati da questa porta."} 
        ,{"CNT_PORT_ERR_BCZ_NAME",                   "Conteggio errori credito zero di buffer"}
        ,{"CNT_PORT_ERR_BCZ_ABBREV",                 "Cnt CZB"}
        ,{"CNT_PORT_ERR_BCZ_DESC",                   "Il numero di volte in cui la trasmissione del frame è stata bloccata dalla trasmissione di un credito zero.  Questo numero è proprietario di determinati modelli di switch Brocade."} 
        ,{"CNT_PORT_ERR_ZBBC_NAME",                  "Timer Zero Buffer Credit"}
        ,{"CNT_PORT_ERR_ZBBC_ABBREV",                "Tempo ZBBC"}
        ,{"CNT_PORT_ERR_ZBBC_DESC",                  "Il numero di microsecondi per i quali la porta non è riuscita a inviare frame a causa di una mancanza di credito buffer dall'ultima reimpostazione del nodo."} 
        ,{"CNT_PORT_ERR_OO_DATA_NAME",               "Conteggio dati fuori non in ordine"}
        ,{"CNT_PORT_ERR_OO_DATA_ABBREV",             "Cnt dati non in ord"}
        ,{"CNT_PORT_ERR_OO_DATA_DESC",               "Il numero di volte che è stato rilevato un frame non in ordine."} 
        ,{"CNT_PORT_ERR_OO_ACK_NAME",                "Conteggio ACK non in ordine"}
        ,{"CNT_PORT_ERR_OO_ACK_ABBREV",              "Cnt ACK non in ord"}
        ,{"CNT_PORT_ERR_OO_ACK_DESC",                "Il numero di volte che è stato rilevato un frame ACK non in ordine."} 
        ,{"CNT_PORT_ERR_DUP_FRAME_NAME",             "Conteggio frame duplicati"}
        ,{"CNT_PORT_ERR_DUP_FRAME_ABBREV",           "Cnt frame dup"}
        ,{"CNT_PORT_ERR_DUP_FRAME_DESC",             "Il numero di volte che è stato ricevuto un frame rilevato come precedentemente elaborato."} 
        ,{"CNT_PORT_ERR_IR_OFF_NAME",                "Conteggio offset relativo non valido"}
        ,{"CNT_PORT_ERR_IR_OFF_ABBREV",              "Cnt off rel non vld"}
        ,{"CNT_PORT_ERR_IR_OFF_DESC",                "Il numero di volte che è stato ricevuto un frame con offset relativo errato nell'intestazione del frame."} 
        ,{"CNT_PORT_ERR_SEQ_TIMEOUT_NAME",           "Conteggio timeout sequenza"}
        ,{"CNT_PORT_ERR_SEQ_TIMEOUT_ABBREV",         "Cnt timeout seq"}
        ,{"CNT_PORT_ERR_SEQ_TIMEOUT_DESC",           "Il numero di volte che la porta ha rilevato una condizione di timeout alla ricezione di un inizio sequenza per uno scambio fibre channel."} 
        ,{"CNT_PORT_ERR_CLS_SEND_TO_NAME",           "Conteggio frame timeout di invio classe 3"}
        ,{"CNT_PORT_ERR_CLS_SEND_TO_ABBREV",         "Cnt Timeout Tx C3"}
        ,{"CNT_PORT_ERR_CLS_SEND_TO_DESC",           "Il numero di frame di classe 3 eliminati da questa porta prima della trasmissione a causa di un'attesa di timeout per i crediti di buffer dalla controparte."} 
        ,{"CNT_PORT_ERR_CLS_RECV_TO_NAME",           "Conteggio frame timeout di ricezione classe 3"}
        ,{"CNT_PORT_ERR_CLS_RECV_TO_ABBREV",         "Cnt Timeout Rx C3"}
        ,{"CNT_PORT_ERR_CLS_RECV_TO_DESC",           "Il numero di frame di classe 3 eliminati da questa porta dopo la ricezione a causa di un timeout sulla porta di trasmissione in attesa dei crediti di buffer dalla controparte."} 
        ,{"CNT_PORT_ERR_RDY_PRI_NAME",               "Conteggio sovrascrittura priorità RDY"}
        ,{"CNT_PORT_ERR_RDY_PRI_ABBREV",             "Cnt Pri RDY"}
        ,{"CNT_PORT_ERR_RDY_PRI_DESC",               "Il numero di volte in cui l'invio di segnali R_RDY o VC_RDY ha avuto priorità maggiore rispetto all'invio di frame, a causa della diminuzione delle riserve di credito nel trasmittente sulla controparte."} 
        ,{"CNT_PORT_ERR_FLAPPING_NAME",              "Conteggio modifica stato porta"}
        ,{"CNT_PORT_ERR_FLAPPING_ABBREV",            "Cnt msp"}
        ,{"CNT_PORT_ERR_FLAPPING_DESC",              "Il numero di volte in cui la porta è stata nello stato non in linea, in linea e in errore."} 
        ,{"CNT_PORT_ERR_CRC_BEOF_NAME",              "Conteggio errori CRC EOF errato"}
        ,{"CNT_PORT_ERR_CRC_BEOF_ABBREV",            "CRC EOF errato"}
        ,{"CNT_PORT_ERR_CRC_BEOF_DESC",              "Il numero di errori CRC (cyclic redundancy check) rilevati nei frame con un indicatore EOF (end-of-frame).  Nei fabric Brocade, un EOF errato in un frame può indicare che il frame ha un errore CRC noto rilevato precedentemente.  Un EOF valido in un frame con un errore CRC indica che l'errore CRC non era stato rilevato precedentemente."} 
        ,{"CNT_PORT_ERR_ABORT_NAME",                 "Conteggio interruzioni porta"}
        ,{"CNT_PORT_ERR_ABORT_ABBREV",               "Interruzioni"}
        ,{"CNT_PORT_ERR_ABORT_DESC",                 "Il numero di volte per cui una porta su un sistema DS8000 ha ricevuto un errore di interruzione."} 
        ,{"CNT_PORT_ERR_EX_HIGH_NAME",               "Conteggio simultaneità I/O estrema"}
        ,{"CNT_PORT_ERR_EX_HIGH_ABBREV",             "Simult estrema"}
        ,{"CNT_PORT_ERR_EX_HIGH_DESC",               "Il numero di volte per cui una porta su un sistema DS8000 ha avuto più di 1500 scambi aperti (I/O).  Il numero di scambi simultanei per una porta su un sistema DS8000 non può essere superiore a 2000."} 
        ,{"CNT_PORT_ERR_QFULL_BUSY_NAME",            "Conteggio I/O occupato"}
        ,{"CNT_PORT_ERR_QFULL_BUSY_ABBREV",          "Occupato"}
        ,{"CNT_PORT_ERR_QFULL_BUSY_DESC",            "Il numero di volte per cui una porta su un sistema DS8000 ha restituito uno stato \"Coda SCSI piena\" oppure \"Occupato\" al server.  Le porte possono restituire questi stati se il numero di scambi aperti è troppo alto."} 
        ,{"CNT_PORT_ERR_EX_OVERRUN_NAME",            "Conteggio I/O sovraccarico"}
        ,{"CNT_PORT_ERR_EX_OVERRUN_ABBREV",          "Sovraccarichi"}
        ,{"CNT_PORT_ERR_EX_OVERRUN_DESC",            "Il numero di volte per cui una porta su un sistema DS8000 ha dovuto ignorare dei comandi perché il numero di scambi simultanei per la porta superava i 2000."} 
        ,{"CNT_PORT_ERR_SEND_ZBC_NAME",              "Tempo Zero Send Buffer Credit"}
        ,{"CNT_PORT_ERR_SEND_ZBC_ABBREV",            "Zero Send Buff Cred"}
        ,{"CNT_PORT_ERR_SEND_ZBC_DESC",              "Il numero di intervalli di 1 secondo per cui una porta su un sistema DS8000 ha esaurito i suoi send buffer credit.  In altre parole, la quantità approssimativa di tempo per cui la porta ricevente non aveva credito da fornire alla porta sul sistema DS8000."} 
        ,{"CNT_PORT_ERR_RECV_ZBC_NAME",              "Tempo Zero Receive Buffer Credit"}
        ,{"CNT_PORT_ERR_RECV_ZBC_ABBREV",            "Zero Recv Buff Cred"}
        ,{"CNT_PORT_ERR_RECV_ZBC_DESC",              "Il numero di intervalli di 1 secondo per cui una porta su un sistema DS8000 ha esaurito i suoi receive buffer credit.  In altre parole, la quantità approssimativa di tempo per cui la porta sul sistema DS8000 non aveva credito da fornire alla porta di invio."} 
        ,{"CNT_PORT_ERR_INV_EXCHG_NAME",             "Conteggio scambio FC non valido"}
        ,{"CNT_PORT_ERR_INV_EXCHG_ABBREV",           "Scamb nonval"}
        ,{"CNT_PORT_ERR_INV_EXCHG_DESC",             "Il numero di frame rilevati dalla porta che contengono identificativi di scambio Fibre-Channel non validi."} 
        ,{"CNT_PORT_ERR_SEQ_ABRT_NAME",              "Conteggio sequenze FC interrotte"}
        ,{"CNT_PORT_ERR_SEQ_ABRT_ABBREV",            "Seq interr"}
        ,{"CNT_PORT_ERR_SEQ_ABRT_DESC",              "Il numero di richieste di interruzione della sequenza ricevute dalla porta dal relativo peer.  Solitamente, tali richieste vengono inviate dalla porta in risposta agli errori CRC che non è possibile correggere o ai frame mancanti."} 
        ,{"CNT_PORT_ERR_XM_DLY_TM_NAME",             "Tempo ritardo trasmissione porta"}
        ,{"CNT_PORT_ERR_XM_DLY_TM_ABBREV",           "Tempo ritardo trasm"}
        ,{"CNT_PORT_ERR_XM_DLY_TM_DESC",             "La durata del ritardo sulla porta durante le operazioni di invio, in microsecondi.  Il motivo del ritardo potrebbe essere una mancanza di crediti di buffer."} 
        ,{"CNT_PORT_ERR_XM_DLY_CNT_NAME",            "Conteggio ritardo trasmissione porta"}
        ,{"CNT_PORT_ERR_XM_DLY_CNT_ABBREV",          "Cont ritardo trasm"}
        ,{"CNT_PORT_ERR_XM_DLY_CNT_DESC",            "Il numero di operazioni di invio della porta in ritardo.  Il motivo per tali ritardi potrebbe essere una mancanza di crediti di buffer."} 
        ,{"CNT_PORT_ERR_XM_DLY_MSR_NAME",            "Conteggio misurati ritardo trasmissione porta"}
        ,{"CNT_PORT_ERR_XM_DLY_MSR_ABBREV",          "Cont mis ritardo trasm"}
        ,{"CNT_PORT_ERR_XM_DLY_MSR_DESC",            "Il numero di operazioni di invio della porta che sono state misurate per consentire il rilevamento di eventuali ritardi di trasmissione a causa della mancanza di credito di buffer."} 
        ,{"CNT_CACH_LC_READ_SEC_NAME",               "Conteggio settori lettura - VCC"}
        ,{"CNT_CACH_LC_READ_SEC_ABBREV",             "Settori lettura - VCC"}
        ,{"CNT_CACH_LC_READ_SEC_DESC",               "Il numero di settori della cache letti dalla cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_READ_SEC_NAME",               "Conteggio settori lettura - VC"}
        ,{"CNT_CACH_UC_READ_SEC_ABBREV",             "Settori lettura - VC"}
        ,{"CNT_CACH_UC_READ_SEC_DESC",               "Il numero di settori o di tracce della cache letti dalla cache volume. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_WRITE_SEC_NAME",              "Conteggio settori scrittura - VCC"}
        ,{"CNT_CACH_LC_WRITE_SEC_ABBREV",            "Settori scrittura - VCC"}
        ,{"CNT_CACH_LC_WRITE_SEC_DESC",              "Il numero di settori della cache scritti dalla cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_WRITE_SEC_NAME",              "Conteggio settori scrittura - VC"}
        ,{"CNT_CACH_UC_WRITE_SEC_ABBREV",            "Settori scrittura - VC"}
        ,{"CNT_CACH_UC_WRITE_SEC_DESC",              "Il numero di settori o di tracce della cache scritti dalla cache volume. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_WRITE_FAST_NAME",             "Conteggio modalità Fast-Write - VCC"}
        ,{"CNT_CACH_LC_WRITE_FAST_ABBREV",           "Fast-Write - VCC"}
        ,{"CNT_CACH_LC_WRITE_FAST_DESC",             "Il numero di settori della cache scritti in modalità Fast-Write nella cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_WRITE_FAST_NAME",             "Conteggio modalità Fast-Write - VC"}
        ,{"CNT_CACH_UC_WRITE_FAST_ABBREV",           "Fast-Write - VC"}
        ,{"CNT_CACH_UC_WRITE_FAST_DESC",             "Il numero di settori o di tracce della cache scritti in modalità Fast-Write nella cache volume. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_WRITE_FLSH_NAME",             "Conteggio modalità flush-through - VCC"}
        ,{"CNT_CACH_LC_WRITE_FLSH_ABBREV",           "Flash-Write - VCC"}
        ,{"CNT_CACH_LC_WRITE_FLSH_DESC",             "Il numero di settori della cache scritti in modalità di scrittura flush-through nella cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_WRITE_FLSH_NAME",             "Conteggio modalità flush-through - VC"}
        ,{"CNT_CACH_UC_WRITE_FLSH_ABBREV",           "Flash-Write - VC"}
        ,{"CNT_CACH_UC_WRITE_FLSH_DESC",             "Il numero di settori o di tracce della cache scritti in modalità di scrittura flush-through nella cache volume. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_WRITE_THRU_NAME",             "Conteggio modalità write-through - VCC"}
        ,{"CNT_CACH_LC_WRITE_THRU_ABBREV",           "Write-thru - VCC"}
        ,{"CNT_CACH_LC_WRITE_THRU_DESC",             "Il numero di settori della cache scritti in modalità di scrittura write-through nella cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_WRITE_THRU_NAME",             "Conteggio modalità write-through - VC"}
        ,{"CNT_CACH_UC_WRITE_THRU_ABBREV",           "Write-thru - VC"}
        ,{"CNT_CACH_UC_WRITE_THRU_DESC",             "Il numero di settori o di tracce della cache scritti in modalità di scrittura write-through nella cache volume. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_UC_WRITE_OFLW_NAME",             "Conteggio tracce in modalità Cache-Overflow"}
        ,{"CNT_CACH_UC_WRITE_OFLW_ABBREV",           "Trcc oflw"}
        ,{"CNT_CACH_UC_WRITE_OFLW_DESC",             "Il numero di tracce della cache elaborate in modalità di scrittura Cache-Overflow. Si applica solo ai sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_PRESTAGE_NAME",               "Conteggio prestage"}
        ,{"CNT_CACH_LC_PRESTAGE_ABBREV",             "Prestage"}
        ,{"CNT_CACH_LC_PRESTAGE_DESC",               "Il numero di settori o tracce della cache in prestage nella cache copia volume. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_DESTAGE_NAME",                "Conteggio destage - VCC"}
        ,{"CNT_CACH_LC_DESTAGE_ABBREV",              "Destage - VCC"}
        ,{"CNT_CACH_LC_DESTAGE_DESC",                "Il numero di settori della cache in destage dalla cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_DESTAGE_NAME",                "Conteggio destage - VC"}
        ,{"CNT_CACH_UC_DESTAGE_ABBREV",              "Destage - VC"}
        ,{"CNT_CACH_UC_DESTAGE_DESC",                "Il numero di settori o tracce della cache in destage dalla cache volume. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_READ_HITS_NAME",              "Hit cache settore di lettura - VCC"}
        ,{"CNT_CACH_LC_READ_HITS_ABBREV",            "Hit lettura - VCC"}
        ,{"CNT_CACH_LC_READ_HITS_DESC",              "Il numero di settori della cache che hanno realizzato hit della cache di lettura nella cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_READ_HITS_NAME",              "Hit cache settore di lettura - VC"}
        ,{"CNT_CACH_UC_READ_HITS_ABBREV",            "Hit lettura - VC"}
        ,{"CNT_CACH_UC_READ_HITS_DESC",              "Il numero di settori o tracce della cache che hanno realizzato hit della cache di lettura nella cache volume. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_PRESTG_HITS_NAME",            "Hit cache prestage"}
        ,{"CNT_CACH_LC_PRESTG_HITS_ABBREV",          "Hit prestage"}
        ,{"CNT_CACH_LC_PRESTG_HITS_DESC",            "Il numero di settori o tracce della cache preletti che hanno realizzato hit della cache di lettura nella cache copia volume. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_DESTG_HITS_NAME",             "Hit cache destage - VCC"}
        ,{"CNT_CACH_LC_DESTG_HITS_ABBREV",           "Hit scrittura - VCC"}
        ,{"CNT_CACH_LC_DESTG_HITS_DESC",             "Il numero di settori della cache in destage che hanno realizzato hit della cache di scrittura nella cache copia volume. Il numero, cioè, di scritture che hanno modificato soltanto dati che sono già stati contrassegnati come \"non corretti\" nella cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_DESTG_HITS_NAME",             "Hit cache destage - VC"}
        ,{"CNT_CACH_UC_DESTG_HITS_ABBREV",           "Hit scrittura - VC"}
        ,{"CNT_CACH_UC_DESTG_HITS_DESC",             "Il numero di settori o tracce della cache in destage che hanno realizzato hit della cache di scrittura nella cache volume. Il numero, cioè, di scritture che hanno modificato soltanto dati che sono già stati contrassegnati come \"non corretti\" nella cache. L'unità del contatore sono le tracce per i sistemi di archiviazione blocchi Storwize e SVC antecedenti alla V7.3."} 
        ,{"CNT_CACH_LC_READ_IO_NAME",                "Conteggio I/O lettura cache - VCC"}
        ,{"CNT_CACH_LC_READ_IO_ABBREV",              "Letture cache - VCC"}
        ,{"CNT_CACH_LC_READ_IO_DESC",                "Il numero di I/O di lettura misurato alla cache copia volume, che include letture host e anche letture necessarie per la replica e altre attività di elaborazione interna. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_READ_IO_NAME",                "Conteggio I/O lettura cache - VC"}
        ,{"CNT_CACH_UC_READ_IO_ABBREV",              "Letture cache - VC"}
        ,{"CNT_CACH_UC_READ_IO_DESC",                "Il numero di I/O di lettura misurato alla cache del volume, che include letture host e anche letture necessarie per la replica remota. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_WRITE_IO_NAME",               "Conteggio I/O scrittura cache - VCC"}
        ,{"CNT_CACH_LC_WRITE_IO_ABBREV",             "Scritture cache - VCC"}
        ,{"CNT_CACH_LC_WRITE_IO_DESC",               "Il numero di I/O di scrittura misurato alla cache copia volume, che include scritture host e anche scritture necessarie per la replica e altre attività di elaborazione interna. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_WRITE_IO_NAME",               "Conteggio I/O scrittura cache - VC"}
        ,{"CNT_CACH_UC_WRITE_IO_ABBREV",             "Scritture cache - VC"}
        ,{"CNT_CACH_UC_WRITE_IO_DESC",               "Il numero di I/O di scrittura misurato alla cache del volume, che include scritture host e anche scritture necessarie per la replica remota. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_PRESTG_IO_NAME",              "Conteggio I/O prestage cache - VCC"}
        ,{"CNT_CACH_LC_PRESTG_IO_ABBREV",            "Prestage - VCC"}
        ,{"CNT_CACH_LC_PRESTG_IO_DESC",              "Il numero delle operazioni di trasferimento disco-cache di prelettura elaborate nella cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_STAGE_IO_NAME",               "Conteggio I/O stage cache - VCC"}
        ,{"CNT_CACH_LC_STAGE_IO_ABBREV",             "Stage - VCC"}
        ,{"CNT_CACH_LC_STAGE_IO_DESC",               "Il numero di operazioni di trasferimento disco-cache che non sono operazioni di prelettura e che vengono elaborate nella cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_STAGE_IO_NAME",               "Conteggio I/O stage cache - VC"}
        ,{"CNT_CACH_UC_STAGE_IO_ABBREV",             "Stage - VC"}
        ,{"CNT_CACH_UC_STAGE_IO_DESC",               "Il numero di operazioni di trasferimento disco-cache elaborate nella cache volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_DESTG_IO_NAME",               "Conteggio I/O destage cache - VCC"}
        ,{"CNT_CACH_LC_DESTG_IO_ABBREV",             "Destage - VCC"}
        ,{"CNT_CACH_LC_DESTG_IO_DESC",               "Il numero di operazioni di trasferimento cache-disco elaborate nella cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_DESTG_IO_NAME",               "Conteggio I/O destage cache - VC"}
        ,{"CNT_CACH_UC_DESTG_IO_ABBREV",             "Destage - VC"}
        ,{"CNT_CACH_UC_DESTG_IO_DESC",               "Il numero di operazioni di trasferimento cache-disco elaborate nella cache volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_PRESTG_TIME_NAME",            "Tempo servizio di prestage cache - VCC"}
        ,{"CNT_CACH_LC_PRESTG_TIME_ABBREV",          "Tempo di prestage - VCC"}
        ,{"CNT_CACH_LC_PRESTG_TIME_DESC",            "Il numero di millisecondi necessari per effettuare tutti gli I/O prestage, misurato alla cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_STAGE_TIME_NAME",             "Tempo servizio di stage cache - VCC"}
        ,{"CNT_CACH_LC_STAGE_TIME_ABBREV",           "Tempo di stage - VCC"}
        ,{"CNT_CACH_LC_STAGE_TIME_DESC",             "Il numero di millisecondi impiegati per completare tutte le operazioni di stage nella cache copia volume. Il tempo, cioè, impiegato per eseguire le operazioni di lettura dal disco alla cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_STAGE_TIME_NAME",             "Tempo servizio di stage cache - VC"}
        ,{"CNT_CACH_UC_STAGE_TIME_ABBREV",           "Tempo di stage - VC"}
        ,{"CNT_CACH_UC_STAGE_TIME_DESC",             "Il numero di millisecondi impiegati per completare tutte le operazioni di stage nella cache volume. Il tempo, cioè, impiegato per eseguire le operazioni di lettura dal disco alla cache volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_DESTG_TIME_NAME",             "Tempo servizio di destage cache - VCC"}
        ,{"CNT_CACH_LC_DESTG_TIME_ABBREV",           "Tempo di destage - VCC"}
        ,{"CNT_CACH_LC_DESTG_TIME_DESC",             "Il numero di millisecondi impiegati per completare tutte le operazioni di destage nella cache copia volume. Il tempo, cioè, impiegato per eseguire le operazioni di scrittura dalla cache copia volume al disco. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_DESTG_TIME_NAME",             "Tempo servizio di destage cache - VC"}
        ,{"CNT_CACH_UC_DESTG_TIME_ABBREV",           "Tempo di destage - VC"}
        ,{"CNT_CACH_UC_DESTG_TIME_DESC",             "Il numero di millisecondi impiegati per completare tutte le operazioni di destage nella cache volume. Il tempo, cioè, impiegato per eseguire le operazioni di scrittura dalla cache volume al disco. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_READ_SIZE_NAME",              "Dimensione cache di lettura - VCC"}
        ,{"CNT_CACH_LC_READ_SIZE_ABBREV",            "Dim cache lettura - VCC"}
        ,{"CNT_CACH_LC_READ_SIZE_DESC",              "Il numero di settori della cache di lettura alla cache copia volume, utilizzati dalla risorsa. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_READ_SIZE_NAME",              "Dimensione della cache di lettura - VC"}
        ,{"CNT_CACH_UC_READ_SIZE_ABBREV",            "Dim cache di lettura - VC"}
        ,{"CNT_CACH_UC_READ_SIZE_DESC",              "Il numero di settori della cache di lettura alla cache volume, utilizzati dalla risorsa. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_WRITE_SIZE_NAME",             "Dimensione della cache di scrittura - VCC"}
        ,{"CNT_CACH_LC_WRITE_SIZE_ABBREV",           "Dim cache scrittura - VCC"}
        ,{"CNT_CACH_LC_WRITE_SIZE_DESC",             "Il numero di settori della cache di scrittura alla cache copia volume, utilizzati dalla risorsa. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_WRITE_SIZE_NAME",             "Dimensione della cache di scrittura - VC"}
        ,{"CNT_CACH_UC_WRITE_SIZE_ABBREV",           "Dim cache scrittura - VC"}
        ,{"CNT_CACH_UC_WRITE_SIZE_DESC",             "Il numero di settori della cache di scrittura alla cache volume, utilizzati dalla risorsa. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_PINN_SIZE_NAME",              "Dimensione cache bloccata - VCC"}
        ,{"CNT_CACH_LC_PINN_SIZE_ABBREV",            "Dim cache bloccata - VCC"}
        ,{"CNT_CACH_LC_PINN_SIZE_DESC",              "Il numero di settori bloccati nella cache copia volume. I settori vengono bloccati quando i dati precedentemente scritti non possono essere sottoposti a destage in quanto i volumi non sono in linea. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_PINN_SIZE_NAME",              "Dimensione cache bloccata - VC"}
        ,{"CNT_CACH_UC_PINN_SIZE_ABBREV",            "Dim cache bloccata - VC"}
        ,{"CNT_CACH_UC_PINN_SIZE_DESC",              "Il numero di settori bloccati nella cache volume. I settori vengono bloccati quando i dati precedentemente scritti non possono essere sottoposti a destage in quanto i volumi non sono in linea. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_READ_UTIL_NAME",              "Riempimento cache di lettura - VCC"}
        ,{"CNT_CACH_LC_READ_UTIL_ABBREV",            "Util. lettura - VCC"}
        ,{"CNT_CACH_LC_READ_UTIL_DESC",              "La percentuale approssimativa della parte di lettura della cache copia volume in uso. Il valore è una percentuale della dimensione totale delle cache di lettura nei nodi associati alla cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_READ_UTIL_NAME",              "Riempimento cache di lettura - VC"}
        ,{"CNT_CACH_UC_READ_UTIL_ABBREV",            "Util. lettura - VC"}
        ,{"CNT_CACH_UC_READ_UTIL_DESC",              "La percentuale approssimativa della parte di lettura della cache volume in uso. Il valore è una percentuale della dimensione totale delle cache di lettura nei nodi associati alla cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_WRITE_UTIL_NAME",             "Riempimento cache di scrittura - VCC"}
        ,{"CNT_CACH_LC_WRITE_UTIL_ABBREV",           "Util. scrittura - VCC"}
        ,{"CNT_CACH_LC_WRITE_UTIL_DESC",             "La percentuale approssimativa della parte di scrittura della cache copia volume in uso. Il valore è una percentuale della dimensione totale delle cache di scrittura nei nodi associati alla cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_WRITE_UTIL_NAME",             "Riempimento cache di scrittura - VC"}
        ,{"CNT_CACH_UC_WRITE_UTIL_ABBREV",           "Util. scrittura - VC"}
        ,{"CNT_CACH_UC_WRITE_UTIL_DESC",             "La percentuale approssimativa della parte di scrittura della cache volume in uso. Il valore è una percentuale della dimensione totale delle cache di scrittura nei nodi associati alla cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_PART_UTIL_NAME",              "Riempimento cache partizione - VCC"}
        ,{"CNT_CACH_LC_PART_UTIL_ABBREV",            "Util part - VCC"}
        ,{"CNT_CACH_LC_PART_UTIL_DESC",              "La percentuale approssimativa della partizione della cache copia volume in uso. Per i pool, questa percentuale è l'utilizzo massimo tra i nodi, pertanto, è possibile utilizzare questa metrica per vedere se una partizione è piena. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_PART_UTIL_NAME",              "Riempimento cache partizione - VC"}
        ,{"CNT_CACH_UC_PART_UTIL_ABBREV",            "Util part - VC"}
        ,{"CNT_CACH_UC_PART_UTIL_DESC",              "La percentuale approssimativa della partizione della cache volume in uso. Per i pool, questa percentuale è l'utilizzo massimo tra i nodi, pertanto, è possibile utilizzare questa metrica per vedere se una partizione è piena. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_PINNED_PERC_NAME",            "Percentuale bloccata - VCC"}
        ,{"CNT_CACH_LC_PINNED_PERC_ABBREV",          "Perc bloc - VCC"}
        ,{"CNT_CACH_LC_PINNED_PERC_DESC",            "La percentuale stimata dei settori bloccati nella cache copia volume. I settori vengono bloccati quando i dati precedentemente scritti non possono essere sottoposti a destage in quanto i volumi non sono in linea. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_PINNED_PERC_NAME",            "Percentuale bloccata - VC"}
        ,{"CNT_CACH_UC_PINNED_PERC_ABBREV",          "Perc bloc - VC"}
        ,{"CNT_CACH_UC_PINNED_PERC_DESC",            "La percentuale stimata dei settori bloccati nella cache volume. I settori vengono bloccati quando i dati precedentemente scritti non possono essere sottoposti a destage in quanto i volumi non sono in linea. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_TRKLK_EXCL_NAME",             "Latenza blocco traccia esclusivo - VCC"}
        ,{"CNT_CACH_LC_TRKLK_EXCL_ABBREV",           "Bl trac escl - VCC"}
        ,{"CNT_CACH_LC_TRKLK_EXCL_DESC",             "Il tempo di risposta medio, in microsecondi, per l'acquisizione di blocchi traccia esclusivi alla cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_TRKLK_EXCL_NAME",             "Latenza blocco traccia esclusivo - VC"}
        ,{"CNT_CACH_UC_TRKLK_EXCL_ABBREV",           "Bl trac escl - VC"}
        ,{"CNT_CACH_UC_TRKLK_EXCL_DESC",             "Il tempo di risposta medio, in microsecondi, per l'acquisizione di blocchi traccia esclusivi alla cache volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_TRKLK_SHRD_NAME",             "Latenza blocco traccia condiviso - VCC"}
        ,{"CNT_CACH_LC_TRKLK_SHRD_ABBREV",           "Bl trac cond - VCC"}
        ,{"CNT_CACH_LC_TRKLK_SHRD_DESC",             "Il tempo di risposta medio, in microsecondi, per l'acquisizione di blocchi traccia condivisi alla cache copia volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_TRKLK_SHRD_NAME",             "Latenza blocco traccia condiviso - VC"}
        ,{"CNT_CACH_UC_TRKLK_SHRD_ABBREV",           "Bl trac cond - VC"}
        ,{"CNT_CACH_UC_TRKLK_SHRD_DESC",             "Il tempo di risposta medio, in microsecondi, per l'acquisizione di blocchi traccia condivisi alla cache volume. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_QT_IOCB_NAME",                "IOCB tempo coda cache - VCC"}
        ,{"CNT_CACH_LC_QT_IOCB_ABBREV",              "IOCB temp coda - VCC"}
        ,{"CNT_CACH_LC_QT_IOCB_DESC",                "Il numero medio di microsecondi trascorsi dalla cache copia volume in coda per blocchi di controllo I/O. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_QT_IOCB_NAME",                "IOCB tempo coda cache - VC"}
        ,{"CNT_CACH_UC_QT_IOCB_ABBREV",              "IOCB temp coda - VC"}
        ,{"CNT_CACH_UC_QT_IOCB_DESC",                "Il numero medio di microsecondi trascorsi dalla cache volume in coda per blocchi di controllo I/O. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_QT_CTCB_NAME",                "CTCB tempo coda cache - VCC"}
        ,{"CNT_CACH_LC_QT_CTCB_ABBREV",              "CTCB temp coda - VCC"}
        ,{"CNT_CACH_LC_QT_CTCB_DESC",                "Il numero medio di microsecondi trascorsi dalla cache copia volume in coda per blocchi di controllo della traccia cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_QT_CTCB_NAME",                "CTCB tempo coda cache - VC"}
        ,{"CNT_CACH_UC_QT_CTCB_ABBREV",              "CTCB temp coda - VC"}
        ,{"CNT_CACH_UC_QT_CTCB_DESC",                "Il numero medio di microsecondi trascorsi dalla cache volume in coda per blocchi di controllo della traccia cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_QT_PNRC_NAME",                "PNRC tempo coda cache - VCC"}
        ,{"CNT_CACH_LC_QT_PNRC_ABBREV",              "PNRC temp coda - VCC"}
        ,{"CNT_CACH_LC_QT_PNRC_DESC",                "Il numero medio di microsecondi trascorsi dalla cache copia volume in coda per crediti remoti del nodo preferito. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_QT_PNRC_NAME",                "PNRC tempo coda cache - VC"}
        ,{"CNT_CACH_UC_QT_PNRC_ABBREV",              "PNRC temp coda - VC"}
        ,{"CNT_CACH_UC_QT_PNRC_DESC",                "Il numero medio di microsecondi trascorsi dalla cache volume in coda per crediti remoti del nodo preferito. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_QT_NNRC_NAME",                "NNRC tempo coda cache - VCC"}
        ,{"CNT_CACH_LC_QT_NNRC_ABBREV",              "NNRC temp coda - VCC"}
        ,{"CNT_CACH_LC_QT_NNRC_DESC",                "Il numero medio di microsecondi trascorsi dalla cache copia volume in coda per crediti remoti del nodo non preferito. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_QT_NNRC_NAME",                "NNRC tempo coda cache - VC"}
        ,{"CNT_CACH_UC_QT_NNRC_ABBREV",              "NNRC temp coda - VC"}
        ,{"CNT_CACH_UC_QT_NNRC_DESC",                "Il numero medio di microsecondi trascorsi dalla cache volume in coda per crediti remoti del nodo non preferito. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_QT_ARC_NAME",                 "ARC tempo coda cache - VCC"}
        ,{"CNT_CACH_LC_QT_ARC_ABBREV",               "ARC temp coda - VCC"}
        ,{"CNT_CACH_LC_QT_ARC_DESC",                 "Il numero medio di microsecondi trascorsi dalla cache copia volume in coda per crediti remoti di amministrazione. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_QT_ARC_NAME",                 "ARC tempo coda cache - VC"}
        ,{"CNT_CACH_UC_QT_ARC_ABBREV",               "ARC temp coda - VC"}
        ,{"CNT_CACH_UC_QT_ARC_DESC",                 "Il numero medio di microsecondi trascorsi dalla cache volume in coda per crediti remoti di amministrazione. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_QT_CDCB_NAME",                "CDCB tempo coda cache - VCC"}
        ,{"CNT_CACH_LC_QT_CDCB_ABBREV",              "CDCB temp coda - VCC"}
        ,{"CNT_CACH_LC_QT_CDCB_DESC",                "Il numero medio di microsecondi trascorsi dalla cache copia volume in coda per blocchi di controllo directory cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_QT_CDCB_NAME",                "CDCB tempo coda cache - VC"}
        ,{"CNT_CACH_UC_QT_CDCB_ABBREV",              "CDCB temp coda - VC"}
        ,{"CNT_CACH_UC_QT_CDCB_DESC",                "Il numero medio di microsecondi trascorsi dalla cache volume in coda per blocchi di controllo della directory cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_QT_CBR_NAME",                 "CBR tempo coda cache - VCC"}
        ,{"CNT_CACH_LC_QT_CBR_ABBREV",               "CBR temp coda - VCC"}
        ,{"CNT_CACH_LC_QT_CBR_DESC",                 "Il numero medio di microsecondi trascorsi dalla cache copia volume in coda per le risorse di buffer della cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_QT_CBR_NAME",                 "CBR tempo coda cache - VC"}
        ,{"CNT_CACH_UC_QT_CBR_ABBREV",               "CBR temp coda - VC"}
        ,{"CNT_CACH_UC_QT_CBR_DESC",                 "Il numero medio di microsecondi trascorsi dalla cache volume in coda per le risorse di buffer della cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_LC_QT_CHR_NAME",                 "CHR tempo coda cache - VCC"}
        ,{"CNT_CACH_LC_QT_CHR_ABBREV",               "CHR temp coda - VCC"}
        ,{"CNT_CACH_LC_QT_CHR_DESC",                 "Il numero medio di microsecondi trascorsi dalla cache copia volume in coda per i diritti di protezione avanzata della cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_UC_QT_CHR_NAME",                 "CHR tempo coda cache - VC"}
        ,{"CNT_CACH_UC_QT_CHR_ABBREV",               "CHR temp coda - VC"}
        ,{"CNT_CACH_UC_QT_CHR_DESC",                 "Il numero medio di microsecondi trascorsi dalla cache volume in coda per i diritti di protezione avanzata della cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_TARGET_IO_NAME",                 "I/O di destinazione"}
        ,{"CNT_CACH_TARGET_IO_ABBREV",               "IO destinazione"}
        ,{"CNT_CACH_TARGET_IO_DESC",                 "Il numero massimo di operazioni simultanee che possono essere emesse dalla cache al disco gestito. Questa destinazione cambia nel tempo a seconda delle modifiche nell'utilizzo della cache e alle modifiche nelle prestazioni del disco gestito. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_CACH_INFLIGHT_IO_NAME",               "I/O in elaborazione"}
        ,{"CNT_CACH_INFLIGHT_IO_ABBREV",             "IO in elaborazione"}
        ,{"CNT_CACH_INFLIGHT_IO_DESC",               "Il numero effettivo di operazioni simultanee inviate dalla cache al disco gestito. Il numero di operazioni in elaborazione non può superare la destinazione, ma varia anche nel corso del tempo, a seconda del tipo di operazioni I/O e alle prestazioni del disco gestito. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.3 o successive."} 
        ,{"CNT_PORT_LE_2K_IO_NAME",                  "Percentuale I/O 2K porta"}
        ,{"CNT_PORT_LE_2K_IO_ABBREV",                "IO 2K LE"}
        ,{"CNT_PORT_LE_2K_IO_DESC",                  "La percentuale degli I/O di invio e ricezione della porta con dimensioni di trasferimento minori o uguali a 2 KiB.  In genere, i tempi di risposta aumentano con l'incremento delle dimensioni dei trasferimenti."} 
        ,{"CNT_PORT_LE_4K_IO_NAME",                  "Percentuale I/O 4K porta"}
        ,{"CNT_PORT_LE_4K_IO_ABBREV",                "IO 4K LE"}
        ,{"CNT_PORT_LE_4K_IO_DESC",                  "La percentuale degli I/O di invio e ricezione della porta con dimensioni di trasferimento minori o uguali a 4 KiB.  In genere, i tempi di risposta aumentano con l'incremento delle dimensioni dei trasferimenti."} 
        ,{"CNT_PORT_LE_8K_IO_NAME",                  "Percentuale I/O 8K porta"}
        ,{"CNT_PORT_LE_8K_IO_ABBREV",                "IO 8K LE"}
        ,{"CNT_PORT_LE_8K_IO_DESC",                  "La percentuale degli I/O di invio e ricezione della porta con dimensioni di trasferimento minori o uguali a 8 KiB.  In genere, i tempi di risposta aumentano con l'incremento delle dimensioni dei trasferimenti."} 
        ,{"CNT_PORT_LE_16K_IO_NAME",                 "Percentuale I/O 16K porta"}
        ,{"CNT_PORT_LE_16K_IO_ABBREV",               "IO 16K LE"}
        ,{"CNT_PORT_LE_16K_IO_DESC",                 "La percentuale degli I/O di invio e ricezione della porta con dimensioni di trasferimento minori o uguali a 16 KiB.  In genere, i tempi di risposta aumentano con l'incremento delle dimensioni dei trasferimenti."} 
        ,{"CNT_PORT_LE_32K_IO_NAME",                 "Percentuale I/O 32K porta"}
        ,{"CNT_PORT_LE_32K_IO_ABBREV",               "IO 32K LE"}
        ,{"CNT_PORT_LE_32K_IO_DESC",                 "La percentuale degli I/O di invio e ricezione della porta con dimensioni di trasferimento minori o uguali a 32 KiB.  In genere, i tempi di risposta aumentano con l'incremento delle dimensioni dei trasferimenti."} 
        ,{"CNT_PORT_LE_64K_IO_NAME",                 "Percentuale I/O 64K porta"}
        ,{"CNT_PORT_LE_64K_IO_ABBREV",               "IO 64K LE"}
        ,{"CNT_PORT_LE_64K_IO_DESC",                 "La percentuale degli I/O di invio e ricezione della porta con dimensioni di trasferimento minori o uguali a 64 KiB.  In genere, i tempi di risposta aumentano con l'incremento delle dimensioni dei trasferimenti."} 
        ,{"CNT_PORT_LE_128K_IO_NAME",                "Percentuale I/O 128K porta"}
        ,{"CNT_PORT_LE_128K_IO_ABBREV",              "IO 128K LE"}
        ,{"CNT_PORT_LE_128K_IO_DESC",                "La percentuale degli I/O di invio e ricezione della porta con dimensioni di trasferimento minori o uguali a 128 KiB.  In genere, i tempi di risposta aumentano con l'incremento delle dimensioni dei trasferimenti."} 
        ,{"CNT_PORT_GT_128K_IO_NAME",                "Percentuale I/O elevata porta"}
        ,{"CNT_PORT_GT_128K_IO_ABBREV",              "IO 128K GT"}
        ,{"CNT_PORT_GT_128K_IO_DESC",                "La percentuale degli I/O di invio e ricezione della porta con dimensioni di trasferimento maggiori di 128 KiB.  In genere, i tempi di risposta aumentano con l'incremento delle dimensioni dei trasferimenti."} 
        ,{"CNT_VOL_UNMAP_OPS_NAME",                  "Conteggio unmap volume"}
        ,{"CNT_VOL_UNMAP_OPS_ABBREV",                "Cnt op unmap"}
        ,{"CNT_VOL_UNMAP_OPS_DESC",                  "Il numero delle operazioni unmap del volume elaborate dall'avvio dell'esecuzione del nodo, per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_KB_UNMAP_NAME",                   "Conteggio KB unmap"}
        ,{"CNT_VOL_KB_UNMAP_ABBREV",                 "Cnt KB unmap"}
        ,{"CNT_VOL_KB_UNMAP_DESC",                   "Il numero totale di kilobyte (2^10 byte) di unmap dei dati a partire dall'esecuzione del nodo, per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_UNMAP_TIME_NAME",                 "Tempo di risposta unmap"}
        ,{"CNT_VOL_UNMAP_TIME_ABBREV",               "Tempo RD unmap"}
        ,{"CNT_VOL_UNMAP_TIME_DESC",                 "Il tempo di risposta medio, in millisecondi, di unmap dei dati, per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_PEAK_UNMAP_TIME_NAME",            "Picco tempo di risposta unmap"}
        ,{"CNT_VOL_PEAK_UNMAP_TIME_ABBREV",          "Picco tempo RD unmap"}
        ,{"CNT_VOL_PEAK_UNMAP_TIME_DESC",            "Il tempo di risposta di limite massimo per unmap, in microsecondi, per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_VOL_UNMAP_NOT_ALIGNED_NAME",          "Conteggio unmap volume non allineate su un limite 8 K"}
        ,{"CNT_VOL_UNMAP_NOT_ALIGNED_ABBREV",        "Cnt op unmap"}
        ,{"CNT_VOL_UNMAP_NOT_ALIGNED_DESC",          "Il numero di operazioni unmap del volume non allineate su un limite 8 K, per un particolare componente in un determinato intervallo di tempo."} 
        ,{"CNT_NODE_GC_CONSUMED_NAME",               "Conteggio consumati dalla raccolta dati inutilizzati"}
        ,{"CNT_NODE_GC_CONSUMED_ABBREV",             "Cont consumati da raccolta dati inutilizzati"}
        ,{"CNT_NODE_GC_CONSUMED_DESC",               "Il numero di megbyte delle scritture host"}
        ,{"CNT_NODE_GC_EXTENT_COL_NAME",             "Conteggio estensioni raccolte da raccolta dati inutilizzati"}
        ,{"CNT_NODE_GC_EXTENT_COL_ABBREV",           "Cont est inut racc"}
        ,{"CNT_NODE_GC_EXTENT_COL_DESC",             "Il numero di estensioni elaborate dalla raccolta dati inutilizzati"}
        ,{"CNT_NODE_GC_MOVED_NAME",                  "Conteggio MB spostati dalla raccolta dati inutilizzati"}
        ,{"CNT_NODE_GC_MOVED_ABBREV",                " Cont MB spostati da racc dati inut"}
        ,{"CNT_NODE_GC_MOVED_DESC",                  "Il numero di MB di dati spostati dalla raccolta dati inutilizzati"}
        ,{"CNT_NODE_GC_NEW_NAME",                    "Conteggio MB su nuovi della raccolta dati inutilizzati"}
        ,{"CNT_NODE_GC_NEW_ABBREV",                  "Cont MB su nuovi della racc dati inut"}
        ,{"CNT_NODE_GC_NEW_DESC",                    "Il numero di MB di scritture host su nuovi indirizzi"}
        ,{"CNT_NODE_GC_RECLAIM_NAME",                "Conteggio capacità recuperabile raccolta dati inutilizzati"}
        ,{"CNT_NODE_GC_RECLAIM_ABBREV",              "Cont capacità recuperabile racc dati inut"}
        ,{"CNT_NODE_GC_RECLAIM_DESC",                "La capacità recuperabile nel pool per questo nodo, il valore corrente in MB."}
        ,{"CNT_NODE_GC_RECOVERED_NAME",              "Conteggio ripristinati raccolta dati inutilizzati"}
        ,{"CNT_NODE_GC_RECOVERED_ABBREV",            "Cont ripristinati racc dati inut"}
        ,{"CNT_NODE_GC_RECOVERED_DESC",              "Il numero di MB di spazio ripristinato dalla raccolta dati inutilizzati"}
        ,{"CNT_NODE_MAX_CACH_LC_FULL_READ_NAME",          "Riempimento massimo cache di lettura"}
        ,{"CNT_NODE_MAX_CACH_LC_FULL_READ_ABBREV",        "Riempimento massimo cache di lettura"}
        ,{"CNT_NODE_MAX_CACH_LC_FULL_READ_DESC",          "Il valore è una percentuale della dimensione massima delle cache di lettura nei nodi associati alla cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.8 o successive."}
        ,{"CNT_NODE_MAX_CACH_LC_FULL_WRITE_NAME",         "Riempimento massimo cache di scrittura"}
        ,{"CNT_NODE_MAX_CACH_LC_FULL_WRITE_ABBREV",       "Riempimento massimo cache di scrittura"}
        ,{"CNT_NODE_MAX_CACH_LC_FULL_WRITE_DESC",         "Il valore è una percentuale della dimensione massima delle cache di scrittura nei nodi associati alla cache. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.8 o successive."}
        ,{"CNT_POOL_CACH_FULL_LC_NAME",                   "Riempimento cache di lettura e scrittura "}
        ,{"CNT_POOL_CACH_FULL_LC_ABBREV",                 "Riempimento cache di lettura e scrittura "}
        ,{"CNT_POOL_CACH_FULL_LC_DESC",                   "Il valore è una percentuale della dimensione media della cache inferiore che le partizioni della cache di lettura e le partizioni della cache di scrittura dei pool sui nodi utilizzano per le operazioni di lettura e scrittura. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.8 o successive."}
        ,{"CNT_POOL_CACH_FULL_LC_MAX_NAME",               "Riempimento massimo cache di lettura e scrittura "}
        ,{"CNT_POOL_CACH_FULL_LC_MAX_ABBREV",             "Riempimento massimo cache di lettura e scrittura "}
        ,{"CNT_POOL_CACH_FULL_LC_MAX_DESC",               "Il valore è una percentuale della dimensione massima della cache inferiore che le partizioni della cache di lettura e le partizioni della cache di scrittura sui nodi che gestiscono il pool utilizzano per operazioni di lettura e scrittura. Si applica ai sistemi di archiviazione blocchi SVC, Storwize e FlashSystem la cui versione firmware è V7.8 o successive."}
        ,{"CNT_UNIT_TYPE_0",                         ""}
        ,{"CNT_UNIT_TYPE_1",                         "cnt"}
        ,{"CNT_UNIT_TYPE_2",                         "ops"}
        ,{"CNT_UNIT_TYPE_3",                         "KiB"}
        ,{"CNT_UNIT_TYPE_4",                         "frm"}
        ,{"CNT_UNIT_TYPE_5",                         "s"}
        ,{"CNT_UNIT_TYPE_6",                         "ms"}
        ,{"CNT_UNIT_TYPE_7",                         "cnt/s"}
        ,{"CNT_UNIT_TYPE_8",                         "ops/s"}
        ,{"CNT_UNIT_TYPE_9",                         "KiB/s"}
        ,{"CNT_UNIT_TYPE_10",                        "MiB/s"}
        ,{"CNT_UNIT_TYPE_11",                        "frm/s"}
        ,{"CNT_UNIT_TYPE_12",                        "ms/op"}
        ,{"CNT_UNIT_TYPE_13",                        "KiB/op"}
        ,{"CNT_UNIT_TYPE_14",                        "%"}
        ,{"CNT_UNIT_TYPE_15",                        "\u00b5s"}
        ,{"CNT_UNIT_TYPE_16",                        "byte"}
        ,{"CNT_UNIT_TYPE_17",                        "iops/GiB"}
        ,{"CNT_UNIT_TYPE_18",                        "%/core"}
        ,{"CNT_UNIT_TYPE_19",                        "\u00b0C"}
        ,{"CNT_UNIT_TYPE_20",                        "MiB"}
    };
    
    /**
     * @return Returns the contents.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. ListResourceBundle reads it on the
        // first key lookup or key enumeration, copies the pairs into its own map and keeps that
        // map. Edits made to the array after that first read are therefore not reflected by an
        // already loaded bundle. Every value here is a String, so callers can use getString. A
        // non-String value placed in the table would make getString throw ClassCastException for
        // that key.
        return contents;
    }   
}
