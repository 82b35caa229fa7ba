/*
 * Supplies Czech-locale display text for performance threshold settings through the standard Java
 * resource bundle mechanism. A single static two-column table maps string keys to localized
 * strings, and the one overridden method hands that table to ListResourceBundle, which turns it
 * into a key lookup. Most keys come in pairs: a _NAME key holding the short threshold title and a
 * matching _DESC key holding a longer explanation of what the metric measures and which storage or
 * switch components it is checked against at each collection interval. Two final keys hold the yes
 * and no labels for a threshold's enabled state. Callers reach this class indirectly through
 * ResourceBundle.getBundle with a Czech locale rather than by constructing it.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by appending the locale suffix _cs to the base bundle
 * name, so the class name must keep exactly that form to be found for Czech. Any key missing here
 * is looked up in a parent bundle along the locale fallback chain, if a base-name bundle exists.
 * Renaming the class or moving its package silently breaks lookup, and callers then get fallback
 * text or a MissingResourceException instead of Czech strings.
 */
public class MdRbThresholds_cs extends ListResourceBundle
{

  /**
   * Each inner array is one entry: index 0 is the String key and index 1 is the localized value,
   * which ListResourceBundle reads as exactly that pair. The keys must match the keys that callers
   * pass to getString, byte for byte, and should match the other locale variants of this bundle so
   * that every locale offers the same settings. A null key or value makes ListResourceBundle throw
   * when it builds its lookup. New thresholds need both a _NAME and a _DESC entry added here, or
   * the missing one falls back to the parent bundle.
   */
  static final Object contents[][] = {
    {"THRESH_IO_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 rychlosti I/O"},
    {"THRESH_IO_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det operac\u00c3\u00ad I/O za sekundu pro operace \u00c4\u008dten\u00c3\u00ad a z\u00c3\u00a1pisu, pro \u00c5\u0099adi\u00c4\u008de subsyst\u00c3\u00a9mu (klastry) nebo skupiny I/O. Metrika \"Celkov\u00c3\u00a1 rychlost I/O (souhrnn\u00c3\u00a1)\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd \u00c5\u0099adi\u00c4\u008d nebo skupinu I/O na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_DATA_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 rychlosti p\u00c5\u0099enosu dat"},
    {"THRESH_DATA_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det megabajt\u00c5\u00af (2^20 bajt\u00c5\u00af) za sekundu p\u00c5\u0099enesen\u00c3\u00bdch dat pro operace z\u00c3\u00a1pisu a \u00c4\u008dten\u00c3\u00ad, pro \u00c5\u0099adi\u00c4\u008de subsyst\u00c3\u00a9mu (klastry) nebo skupiny I/O. Metrika \"Celkov\u00c3\u00a1 rychlost p\u00c5\u0099enosu dat\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd \u00c5\u0099adi\u00c4\u008d nebo skupinu I/O na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_NVS_FULL_PERC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta zpo\u00c5\u00bed\u00c4\u009bn\u00c3\u00ad mezipam\u00c4\u009bti pro z\u00c3\u00a1pis"},
    {"THRESH_NVS_FULL_PERC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00a9 procento operac\u00c3\u00ad I/O zpo\u00c5\u00bed\u00c4\u009bn\u00c3\u00bdch kv\u00c5\u00afli omezen\u00c3\u00adm prostoru mezipam\u00c4\u009bti pro z\u00c3\u00a1pis nebo kv\u00c5\u00afli jin\u00c3\u00bdm podm\u00c3\u00adnk\u00c3\u00a1m, pro \u00c5\u0099adi\u00c4\u008de subsyst\u00c3\u00a9mu (klastry) nebo uzly. Metrika \"Procento zpo\u00c5\u00bed\u00c4\u009bn\u00c3\u00ad mezipam\u00c4\u009bti pro z\u00c3\u00a1pis\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd \u00c5\u0099adi\u00c4\u008d nebo uzel na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_CACHE_HOLD_TIME_NAME",
     "Prahov\u00c3\u00a1 hodnota doby zadr\u00c5\u00been\u00c3\u00ad mezipam\u00c4\u009bti"},
    {"THRESH_CACHE_HOLD_TIME_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brnou dobu uchov\u00c3\u00a1n\u00c3\u00ad dat v mezipam\u00c4\u009bti v sekund\u00c3\u00a1ch, pro dat I/O v \u00c5\u0099adi\u00c4\u008d\u00c3\u00adch subsyst\u00c3\u00a9mu (klastrech). Krat\u00c5\u00a1\u00c3\u00ad \u00c4\u008dasov\u00c3\u00a1 obdob\u00c3\u00ad ozna\u00c4\u008duj\u00c3\u00ad opa\u00c4\u008dn\u00c3\u00bd v\u00c3\u00bdkon. Metrika \"Doba zadr\u00c5\u00been\u00c3\u00ad mezipam\u00c4\u009bti\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd \u00c5\u0099adi\u00c4\u008d na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_BACK_IO_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 rychlosti I/O back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu"},
    {"THRESH_BACK_IO_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det operac\u00c3\u00ad I/O za sekundu pro operace \u00c4\u008dten\u00c3\u00ad a z\u00c3\u00a1pisu pole a spravovan\u00c3\u00a9ho disku. Metrika \"Celkov\u00c3\u00a1 rychlost I/O back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00a9 pole, spravovan\u00c3\u00bd disk nebo skupinu spravovan\u00c3\u00a9ho disku na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_BACK_DATA_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 rychlosti p\u00c5\u0099enosu dat back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu"},
    {"THRESH_BACK_DATA_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det megabajt\u00c5\u00af (2^20 bajt\u00c5\u00af) za sekundu p\u00c5\u0099enesen\u00c3\u00bdch pro operace z\u00c3\u00a1pisu a \u00c4\u008dten\u00c3\u00ad pro pole nebo spravovan\u00c3\u00bd disk. Metrika \"Celkov\u00c3\u00a1 rychlost p\u00c5\u0099enosu dat back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00a9 pole, spravovan\u00c3\u00bd disk nebo skupinu spravovan\u00c3\u00a9ho disku na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_BACK_READ_RT_NAME",
     "Prahov\u00c3\u00a1 hodnota doby odezvy \u00c4\u008dten\u00c3\u00ad back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu"},
    {"THRESH_BACK_READ_RT_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, po kter\u00c3\u00a9 trvalo obslou\u00c5\u00been\u00c3\u00ad ka\u00c5\u00bed\u00c3\u00a9 operace \u00c4\u008dten\u00c3\u00ad pole nebo spravovan\u00c3\u00a9ho disku. Metrika \"Doba odezvy \u00c4\u008dten\u00c3\u00ad back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00a9 pole nebo spravovan\u00c3\u00bd disk na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_BACK_WRITE_RT_NAME",
     "Prahov\u00c3\u00a1 hodnota doby odezvy z\u00c3\u00a1pisu back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu"},
    {"THRESH_BACK_WRITE_RT_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, po kter\u00c3\u00a9 trvalo obslou\u00c5\u00been\u00c3\u00ad ka\u00c5\u00bed\u00c3\u00a9 operace z\u00c3\u00a1pisu pole nebo spravovan\u00c3\u00a9ho disku. Metrika \"Doba odezvy z\u00c3\u00a1pisu back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00a9 pole nebo spravovan\u00c3\u00bd disk na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_BACK_RESP_TIME_NAME",
     "Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 doby odezvy back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu"},
    {"THRESH_BACK_RESP_TIME_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, po kter\u00c3\u00a9 trvalo obslou\u00c5\u00been\u00c3\u00ad ka\u00c5\u00bed\u00c3\u00a9 operace I/O spravovan\u00c3\u00a9ho disku, m\u00c4\u009b\u00c5\u0099eno na \u00c3\u00barovni spravovan\u00c3\u00a9ho disku. Metrika \"Celkov\u00c3\u00a1 doba odezvy back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd disk na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_BACK_READ_QT_NAME",
     "Prahov\u00c3\u00a1 hodnota doby za\u00c5\u0099azen\u00c3\u00ad do fronty \u00c4\u008dten\u00c3\u00ad back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu"},
    {"THRESH_BACK_READ_QT_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, kter\u00c3\u00a9 ka\u00c5\u00bed\u00c3\u00a1 operace \u00c4\u008dten\u00c3\u00ad str\u00c3\u00a1vila ve front\u00c4\u009b, ne\u00c5\u00be byla zad\u00c3\u00a1na do back-endov\u00c3\u00a9ho za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad. Metrika \"Doba za\u00c5\u0099azen\u00c3\u00ad do fronty \u00c4\u008dten\u00c3\u00ad back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd disk na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_BACK_WRITE_QT_NAME",
     "Prahov\u00c3\u00a1 hodnota doby za\u00c5\u0099azen\u00c3\u00ad do fronty z\u00c3\u00a1pisu back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu"},
    {"THRESH_BACK_WRITE_QT_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, kter\u00c3\u00a9 ka\u00c5\u00bed\u00c3\u00a1 operace z\u00c3\u00a1pisu str\u00c3\u00a1vila ve front\u00c4\u009b, ne\u00c5\u00be byla zad\u00c3\u00a1na do back-endov\u00c3\u00a9ho za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad. Metrika \"Doba za\u00c5\u0099azen\u00c3\u00ad do fronty z\u00c3\u00a1pisu back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd disk na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_DISK_UTIL_PERC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta vyu\u00c5\u00beit\u00c3\u00ad disku"},
    {"THRESH_DISK_UTIL_PERC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na p\u00c5\u0099ibli\u00c5\u00ben\u00c3\u00a9 procento vyu\u00c5\u00beit\u00c3\u00ad pol\u00c3\u00ad v konkr\u00c3\u00a9tn\u00c3\u00adm subsyst\u00c3\u00a9mu, to jest pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00a9 procento \u00c4\u008dasu, kdy byly disky p\u00c5\u0099idru\u00c5\u00been\u00c3\u00a9 k poli zanepr\u00c3\u00a1zdn\u00c4\u009bn\u00c3\u00a9. Metrika \"Celkov\u00c3\u00a9 procento vyu\u00c5\u00beit\u00c3\u00ad disku\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00a9 pole na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_IO_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 p\u00c5\u0099enosov\u00c3\u00a9 rychlosti I/O portu"},
    {"THRESH_PORT_IO_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det operac\u00c3\u00ad I/O za sekundu pro operace odes\u00c3\u00adl\u00c3\u00a1n\u00c3\u00ad a p\u00c5\u0099ij\u00c3\u00adm\u00c3\u00a1n\u00c3\u00ad, pro porty \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9ho subsyst\u00c3\u00a9mu. Metrika \"Celkov\u00c3\u00a1 rychlost I/O portu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_PKT_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 rychlosti p\u00c5\u0099enosu r\u00c3\u00a1mc\u00c5\u00af portu"},
    {"THRESH_PORT_PKT_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det r\u00c3\u00a1mc\u00c5\u00af za sekundu pro operace odes\u00c3\u00adl\u00c3\u00a1n\u00c3\u00ad a p\u00c5\u0099ij\u00c3\u00adm\u00c3\u00a1n\u00c3\u00ad port\u00c5\u00af p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de. Metrika \"Celkov\u00c3\u00a1 rychlost p\u00c5\u0099enosu r\u00c3\u00a1mc\u00c5\u00af portu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port v ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_DATA_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 rychlosti p\u00c5\u0099enosu dat portu"},
    {"THRESH_PORT_DATA_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det megabajt\u00c5\u00af (2^20 bajt\u00c5\u00af) za sekundu pro operace odes\u00c3\u00adl\u00c3\u00a1n\u00c3\u00ad a p\u00c5\u0099ij\u00c3\u00adm\u00c3\u00a1n\u00c3\u00ad, pro subsyst\u00c3\u00a9m a porty p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de. Metrika \"Celkov\u00c3\u00a1 rychlost p\u00c5\u0099enosu dat portu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_RESP_TIME_NAME",
     "Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 doby odezvy portu"},
    {"THRESH_PORT_RESP_TIME_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, po kter\u00c3\u00a9 trvalo obslou\u00c5\u00been\u00c3\u00ad ka\u00c5\u00bed\u00c3\u00a9 operace I/O (odesl\u00c3\u00a1n\u00c3\u00ad a p\u00c5\u0099ijet\u00c3\u00ad) pro subsyst\u00c3\u00a9m a porty p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de. Metrika \"Celkov\u00c3\u00a1 doba odezvy portu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_ERR_FRAME_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti r\u00c3\u00a1mc\u00c5\u00af chyb"},
    {"THRESH_ERR_FRAME_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det r\u00c3\u00a1mc\u00c5\u00af za sekundu p\u00c5\u0099ijat\u00c3\u00bdch pro porty s chybou. Metrika \"Rychlost r\u00c3\u00a1mc\u00c5\u00af chyb\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_DMP_FRAME_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti zahozen\u00c3\u00bdch r\u00c3\u00a1mc\u00c5\u00af"},
    {"THRESH_DMP_FRAME_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det r\u00c3\u00a1mc\u00c5\u00af, kter\u00c3\u00a9 byly ztraceny za sekundu kv\u00c5\u00afli nedostatku dostupn\u00c3\u00bdch vyrovn\u00c3\u00a1vac\u00c3\u00adch pam\u00c4\u009bt\u00c3\u00ad hostitele. Metrika \"\u00c4\u008cetnost zahozen\u00c3\u00bdch r\u00c3\u00a1mc\u00c5\u00af\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_LNK_FAIL_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti selh\u00c3\u00a1n\u00c3\u00ad spoje"},
    {"THRESH_LNK_FAIL_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det chybov\u00c3\u00bdch odkaz\u00c5\u00af za sekundu, kter\u00c3\u00a9 se vyskytnou na portech. Metrika \"Rychlost selh\u00c3\u00a1n\u00c3\u00ad propojen\u00c3\u00ad\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_LOSS_SYNC_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti ztr\u00c3\u00a1ty synchronizace"},
    {"THRESH_LOSS_SYNC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det p\u00c5\u0099\u00c3\u00adpad\u00c5\u00af za sekundu, kdy byla potvrzen\u00c3\u00a1 a trval\u00c3\u00a1 ztr\u00c3\u00a1ta synchronizace v p\u00c5\u0099ipojen\u00c3\u00ad optick\u00c3\u00a9ho kan\u00c3\u00a1lu. Metrika \"\u00c4\u008cetnost ztr\u00c3\u00a1ty synchronizace\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_LOSS_SIG_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti ztr\u00c3\u00a1ty sign\u00c3\u00a1lu"},
    {"THRESH_LOSS_SIG_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det p\u00c5\u0099\u00c3\u00adpad\u00c5\u00af ztr\u00c3\u00a1ty sign\u00c3\u00a1lu za sekundu po posledn\u00c3\u00adm resetu za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad. Metrika \"\u00c4\u008cetnost ztr\u00c3\u00a1ty sign\u00c3\u00a1lu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_CRC_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti chyb kontroly CRC"},
    {"THRESH_CRC_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det r\u00c3\u00a1mc\u00c5\u00af p\u00c5\u0099ijat\u00c3\u00bdch za sekundu, ve kter\u00c3\u00bdch se kontrola CRC v r\u00c3\u00a1mci neshoduje s kontrolou CTC vypo\u00c4\u008dtenou p\u00c5\u0099\u00c3\u00adjemcem. Metrika \"Pom\u00c4\u009br chyb kontroly CRC\" se zkontroluje ve srovn\u00c3\u00a1n\u00c3\u00ad s prahov\u00c3\u00bdmi hranicemi pro jednotliv\u00c3\u00bd port p\u00c5\u0099i ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_DISC_C3_FRAME_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti zahozen\u00c3\u00bdch r\u00c3\u00a1mc\u00c5\u00af t\u00c5\u0099\u00c3\u00addy 3"},
    {"THRESH_DISC_C3_FRAME_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det r\u00c3\u00a1mc\u00c5\u00af t\u00c5\u0099\u00c3\u00addy 3, kter\u00c3\u00a9 byly zahozeny za sekundu. Metrika \"\u00c4\u008cetnost zahozen\u00c3\u00bdch r\u00c3\u00a1mc\u00c5\u00af t\u00c5\u0099\u00c3\u00addy 3\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_ZBBC_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti"},
    {"THRESH_PORT_ZBBC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det stav\u00c5\u00af nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti, kter\u00c3\u00a9 se vyskytly za sekundu. Metrika \"\u00c4\u008cetnost nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_C3_SEND_TO_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti r\u00c3\u00a1mc\u00c5\u00af t\u00c5\u0099\u00c3\u00addy 3 vypr\u00c5\u00a1en\u00c3\u00ad \u00c4\u008dasov\u00c3\u00a9ho limitu odesl\u00c3\u00a1n\u00c3\u00ad"},
    {"THRESH_PORT_C3_SEND_TO_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det r\u00c3\u00a1mc\u00c5\u00af t\u00c5\u0099\u00c3\u00addy 3, kter\u00c3\u00a9 byly zahozeny p\u00c5\u0099ed p\u00c5\u0099enosem kv\u00c5\u00afli vypr\u00c5\u00a1en\u00c3\u00ad \u00c4\u008dasov\u00c3\u00a9ho limitu p\u00c5\u0099i \u00c4\u008dek\u00c3\u00a1n\u00c3\u00ad na kredit vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti z druh\u00c3\u00a9 strany. Metrika \"\u00c4\u008cetnost r\u00c3\u00a1mc\u00c5\u00af t\u00c5\u0099\u00c3\u00addy 3 vypr\u00c5\u00a1en\u00c3\u00ad \u00c4\u008dasov\u00c3\u00a9ho limitu odesl\u00c3\u00a1n\u00c3\u00ad\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_C3_RECV_TO_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti r\u00c3\u00a1mc\u00c5\u00af t\u00c5\u0099\u00c3\u00addy 3 vypr\u00c5\u00a1en\u00c3\u00ad \u00c4\u008dasov\u00c3\u00a9ho limitu p\u00c5\u0099ijet\u00c3\u00ad"},
    {"THRESH_PORT_C3_RECV_TO_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det r\u00c3\u00a1mc\u00c5\u00af t\u00c5\u0099\u00c3\u00addy 3, kter\u00c3\u00a9 byly zahozeny po p\u00c5\u0099\u00c3\u00adjmu kv\u00c5\u00afli vypr\u00c5\u00a1en\u00c3\u00ad \u00c4\u008dasov\u00c3\u00a9ho limitu na p\u00c5\u0099en\u00c3\u00a1\u00c5\u00a1ej\u00c3\u00adc\u00c3\u00adm portu p\u00c5\u0099i \u00c4\u008dek\u00c3\u00a1n\u00c3\u00ad na kredit vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti z druh\u00c3\u00a9 strany. Metrika \"Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti r\u00c3\u00a1mc\u00c5\u00af t\u00c5\u0099\u00c3\u00addy 3 vypr\u00c5\u00a1en\u00c3\u00ad \u00c4\u008dasov\u00c3\u00a9ho limitu p\u00c5\u0099ijet\u00c3\u00ad\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_CR_RECOV_NAME",
     "\u00c4\u008cetnost reset\u00c5\u00af spoje kv\u00c5\u00afli zotaven\u00c3\u00ad kreditu"},
    {"THRESH_PORT_CR_RECOV_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det reset\u00c5\u00af spoje za sekundu, kter\u00c3\u00a1 se vyskytla kv\u00c5\u00afli obnoven\u00c3\u00ad kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti. Metrika \"\u00c4\u008cetnost reset\u00c5\u00af spoje kv\u00c5\u00afli zotaven\u00c3\u00ad kreditu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_RDY_PRI_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti p\u00c5\u0099eps\u00c3\u00a1n\u00c3\u00ad priority sign\u00c3\u00a1lem RDY"},
    {"THRESH_PORT_RDY_PRI_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det p\u00c5\u0099\u00c3\u00adpad\u00c5\u00af za sekundu, kdy odes\u00c3\u00adl\u00c3\u00a1n\u00c3\u00ad sign\u00c3\u00a1l\u00c5\u00af R_RDY nebo VC_RDY m\u00c4\u009blo vy\u00c5\u00a1\u00c5\u00a1\u00c3\u00ad prioritu ne\u00c5\u00be odes\u00c3\u00adl\u00c3\u00a1n\u00c3\u00ad r\u00c3\u00a1mc\u00c5\u00af, a to z d\u00c5\u00afvodu zmen\u00c5\u00a1uj\u00c3\u00adc\u00c3\u00ad se rezervy kreditu na vys\u00c3\u00adla\u00c4\u008di na druh\u00c3\u00a9 stran\u00c4\u009b. Metrika \"Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti p\u00c5\u0099eps\u00c3\u00a1n\u00c3\u00ad priority sign\u00c3\u00a1lem RDY\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_FLAPPING_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti zm\u00c4\u009bn stavu portu"},
    {"THRESH_PORT_FLAPPING_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det p\u00c5\u0099\u00c3\u00adpad\u00c5\u00af za sekundu, kdy se vyskytla zm\u00c4\u009bna na stav Offline, Online a Chybn\u00c3\u00bd. Metrika \"Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti zm\u00c4\u009bn stavu portu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_CPU_UTIL_PERC_NAME",
     "Prahov\u00c3\u00a1 hodnota vyu\u00c5\u00beit\u00c3\u00ad CPU"},
    {"THRESH_CPU_UTIL_PERC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na p\u00c5\u0099ibli\u00c5\u00ben\u00c3\u00a9 procento vyu\u00c5\u00beit\u00c3\u00ad CPU v konkr\u00c3\u00a9tn\u00c3\u00adm subsyst\u00c3\u00a9mu. Metrika \"Procento vyu\u00c5\u00beit\u00c3\u00ad CPU\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd uzel na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_P2LN_RT_SEND_NAME",
     "Prahov\u00c3\u00a1 hodnota doby odezvy odesl\u00c3\u00a1n\u00c3\u00ad z portu na lok\u00c3\u00a1ln\u00c3\u00ad uzel"},
    {"THRESH_PORT_P2LN_RT_SEND_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, po kter\u00c3\u00a9 trvalo obslou\u00c5\u00been\u00c3\u00ad ka\u00c5\u00bed\u00c3\u00a9 operace odesl\u00c3\u00a1n\u00c3\u00ad jin\u00c3\u00a9mu uzlu v m\u00c3\u00adstn\u00c3\u00adm klastru SVC. Metrika \"Doba odezvy odeslan\u00c3\u00ad z portu na lok\u00c3\u00a1ln\u00c3\u00ad uzel\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port SVC na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_P2LN_RT_RECV_NAME",
     "Prahov\u00c3\u00a1 hodnota doby odezvy p\u00c5\u0099ijet\u00c3\u00ad z portu na lok\u00c3\u00a1ln\u00c3\u00ad uzel"},
    {"THRESH_PORT_P2LN_RT_RECV_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, po kter\u00c3\u00a9 trvalo obslou\u00c5\u00been\u00c3\u00ad ka\u00c5\u00bed\u00c3\u00a9 operace p\u00c5\u0099ijet\u00c3\u00ad jin\u00c3\u00a9mu uzlu v m\u00c3\u00adstn\u00c3\u00adm klastru SVC. Metrika \"Doba odezvy p\u00c5\u0099ijet\u00c3\u00ad z portu na lok\u00c3\u00a1ln\u00c3\u00ad uzel\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port SVC na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_P2LN_QT_SEND_NAME",
     "Prahov\u00c3\u00a1 hodnota doby za\u00c5\u0099azen\u00c3\u00ad do fronty odeslan\u00c3\u00ad z portu na lok\u00c3\u00a1ln\u00c3\u00ad uzel"},
    {"THRESH_PORT_P2LN_QT_SEND_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, kter\u00c3\u00a9 ka\u00c5\u00bed\u00c3\u00a1 operace odesl\u00c3\u00a1n\u00c3\u00ad vydan\u00c3\u00a1 na jin\u00c3\u00bd uzel v lok\u00c3\u00a1ln\u00c3\u00adm klastru SVC str\u00c3\u00a1vila ve front\u00c4\u009b p\u00c5\u0099ed vyd\u00c3\u00a1n\u00c3\u00adm. Metrika \"Doba za\u00c5\u0099azen\u00c3\u00ad do fronty odeslan\u00c3\u00ad z portu na lok\u00c3\u00a1ln\u00c3\u00ad uzel\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port SVC na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_P2LN_QT_RECV_NAME",
     "Prahov\u00c3\u00a1 hodnota doby za\u00c5\u0099azen\u00c3\u00ad do fronty p\u00c5\u0099ijet\u00c3\u00ad z portu na lok\u00c3\u00a1ln\u00c3\u00ad uzel"},
    {"THRESH_PORT_P2LN_QT_RECV_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det milisekund, kter\u00c3\u00a9 ka\u00c5\u00bed\u00c3\u00a1 operace p\u00c5\u0099ijet\u00c3\u00ad vydan\u00c3\u00a1 na jin\u00c3\u00bd uzel v lok\u00c3\u00a1ln\u00c3\u00adm klastru SVC str\u00c3\u00a1vila ve front\u00c4\u009b p\u00c5\u0099ed vyd\u00c3\u00a1n\u00c3\u00adm. Metrika \"Doba za\u00c5\u0099azen\u00c3\u00ad do fronty p\u00c5\u0099ijet\u00c3\u00ad z portu na lok\u00c3\u00a1ln\u00c3\u00ad uzel\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port SVC na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_NPREF_NODE_PERC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta vyu\u00c5\u00beit\u00c3\u00ad nepreferovan\u00c3\u00a9ho uzlu"},
    {"THRESH_NPREF_NODE_PERC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na procento I/O proveden\u00c3\u00bdch p\u00c5\u0099es nepreferovan\u00c3\u00bd uzel skupiny I/O. Metrika \"Procento vyu\u00c5\u00beit\u00c3\u00ad nepreferovan\u00c3\u00a9ho uzlu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bedou skupinu I/O na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_DISK_PEAK_RT_WR_NAME",
     "Prahov\u00c3\u00a1 hodnota vrcholn\u00c3\u00a9 doby odezvy z\u00c3\u00a1pisu back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu"},
    {"THRESH_DISK_PEAK_RT_WR_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na nejdel\u00c5\u00a1\u00c3\u00ad dobu odezvy p\u00c5\u0099i v\u00c5\u00a1ech operac\u00c3\u00adch z\u00c3\u00a1pisu spravovan\u00c3\u00a9ho disku uzlu. Metrika \"Vrcholn\u00c3\u00a1 doba odezvy z\u00c3\u00a1pisu back-endov\u00c3\u00a9ho syst\u00c3\u00a9mu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd uzel SVC na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_UTIL_SEND_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta vyu\u00c5\u00beit\u00c3\u00ad operace odesl\u00c3\u00a1n\u00c3\u00ad portu"},
    {"THRESH_PORT_UTIL_SEND_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd \u00c4\u008das, po kter\u00c3\u00bd jsou porty zanepr\u00c3\u00a1zdn\u00c4\u009bny odes\u00c3\u00adl\u00c3\u00a1n\u00c3\u00adm dat. Metrika \"Procento vyu\u00c5\u00beit\u00c3\u00ad odesl\u00c3\u00a1n\u00c3\u00ad\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd port SVC na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_UTIL_RECV_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta vyu\u00c5\u00beit\u00c3\u00ad operace p\u00c5\u0099ijet\u00c3\u00ad portu"},
    {"THRESH_PORT_UTIL_RECV_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd \u00c4\u008das, po kter\u00c3\u00bd jsou porty zanepr\u00c3\u00a1zdn\u00c4\u009bny p\u00c5\u0099ij\u00c3\u00adm\u00c3\u00a1n\u00c3\u00adm dat. Metrika \"Procento vyu\u00c5\u00beit\u00c3\u00ad p\u00c5\u0099ijet\u00c3\u00ad\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd port SVC na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_BNDW_SEND_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta \u00c5\u00a1\u00c3\u00ad\u00c5\u0099ky p\u00c3\u00a1sma pro operaci odesl\u00c3\u00a1n\u00c3\u00ad portu"},
    {"THRESH_PORT_BNDW_SEND_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na odhadnut\u00c3\u00a9 procento vyu\u00c5\u00beit\u00c3\u00ad \u00c5\u00a1\u00c3\u00ad\u00c5\u0099ky p\u00c3\u00a1sma pro operace odesl\u00c3\u00a1n\u00c3\u00ad portu zalo\u00c5\u00beenou na aktu\u00c3\u00a1ln\u00c3\u00ad vyjednan\u00c3\u00a9 rychlosti portu. Metrika \"Procento vyu\u00c5\u00beit\u00c3\u00ad odesl\u00c3\u00a1n\u00c3\u00ad\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd port SVC na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_BNDW_RECV_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta \u00c5\u00a1\u00c3\u00ad\u00c5\u0099ky p\u00c3\u00a1sma pro operaci p\u00c5\u0099ijet\u00c3\u00ad portu"},
    {"THRESH_PORT_BNDW_RECV_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na odhadnut\u00c3\u00a9 procento vyu\u00c5\u00beit\u00c3\u00ad \u00c5\u00a1\u00c3\u00ad\u00c5\u0099ky p\u00c3\u00a1sma pro operace p\u00c5\u0099ijet\u00c3\u00ad portu zalo\u00c5\u00beenou na aktu\u00c3\u00a1ln\u00c3\u00ad vyjednan\u00c3\u00a9 rychlosti portu. Metrika \"Procento vyu\u00c5\u00beit\u00c3\u00ad p\u00c5\u0099ijet\u00c3\u00ad\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd port SVC na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PSP_ERROR_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti chyb protokolu primitivn\u00c3\u00ad posloupnosti"},
    {"THRESH_PSP_ERROR_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det chyb protokolu primitivn\u00c3\u00ad posloupnosti za sekundu. Metrika \"Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti chyb protokolu primitivn\u00c3\u00ad posloupnosti\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_ITW_RATE_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti neplatn\u00c3\u00bdch p\u00c5\u0099enesen\u00c3\u00bdch slov"},
    {"THRESH_ITW_RATE_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det p\u00c5\u0099enesen\u00c3\u00bdch slov za sekundu, kter\u00c3\u00a1 obsahovala chybu. Metrika \"\u00c4\u008cetnost neplatn\u00c3\u00bdch p\u00c5\u0099enesen\u00c3\u00bdch slov\" se zkontroluje ve srovn\u00c3\u00a1n\u00c3\u00ad s prahov\u00c3\u00bdmi hranicemi pro jednotliv\u00c3\u00bd port za ka\u00c5\u00bed\u00c3\u00bd interval kolekce."},

    {"THRESH_ZBBC_TIMER_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008dasova\u00c4\u008de nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti"},
    {"THRESH_ZBBC_TIMER_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na po\u00c4\u008det milisekund, kdy port nebyl schopen odeslat r\u00c3\u00a1mce kv\u00c5\u00afli nedostatku kreditu ve vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti od posledn\u00c3\u00adho restartu uzlu. Metrika \"Prahov\u00c3\u00a1 hodnota \u00c4\u008dasova\u00c4\u008de nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_LR_SENT_ERROR_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti p\u00c5\u0099enesen\u00c3\u00bdch reset\u00c5\u00af spoje"},
    {"THRESH_LR_SENT_ERROR_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det p\u00c5\u0099enesen\u00c3\u00bdch reset\u00c5\u00af spoje za sekundu. Metrika \"Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti p\u00c5\u0099enesen\u00c3\u00bdch reset\u00c5\u00af spoje\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_LR_RECV_ERROR_NAME",
     "Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti p\u00c5\u0099ijat\u00c3\u00bdch reset\u00c5\u00af spoje"},
    {"THRESH_LR_RECV_ERROR_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det p\u00c5\u0099ijat\u00c3\u00bdch reset\u00c5\u00af spoje za sekundu. Metrika \"Prahov\u00c3\u00a1 hodnota \u00c4\u008detnosti p\u00c5\u0099ijat\u00c3\u00bdch reset\u00c5\u00af spoje\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_ZBBC_PERC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti"},
    {"THRESH_ZBBC_PERC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na procento \u00c4\u008dasu, kdy port nebyl schopen odeslat r\u00c3\u00a1mce kv\u00c5\u00afli nedostatku kreditu mezipam\u00c4\u009bti. Metrika \"Prahov\u00c3\u00a1 hodnota procenta nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PORT_CONG_NAME",
     "Prahov\u00c3\u00a1 hodnota zahlcen\u00c3\u00ad indexu portu"},
    {"THRESH_PORT_CONG_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd index zahlcen\u00c3\u00ad portu, kter\u00c3\u00bd p\u00c5\u0099edstavuje odhadovan\u00c3\u00bd stupe\u00c5\u0088 zpo\u00c5\u00bed\u00c4\u009bn\u00c3\u00ad p\u00c5\u0099enosu r\u00c3\u00a1mc\u00c5\u00af z d\u00c5\u00afvodu nedostatku kredit\u00c5\u00af vyrovn\u00c3\u00a1vac\u00c3\u00adch pam\u00c4\u009bt\u00c3\u00ad. Metrika \"Prahov\u00c3\u00a1 hodnota zahlcen\u00c3\u00ad indexu portu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PRT_LINK_QUAL_PERC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta kvality odkazu"},
    {"THRESH_PRT_LINK_QUAL_PERC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na odhadnutou kvalitu odkazu portu p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de. Metrika \"Procento kvality odkazu\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd port p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de na ka\u00c5\u00bed\u00c3\u00a9m intervalu shroma\u00c5\u00be\u00c4\u008fov\u00c3\u00a1n\u00c3\u00ad."},

    {"THRESH_PRT_ERR_LINK_ITW_NAME",
     "Prahov\u00c3\u00a1 hodnota p\u00c5\u0099enosov\u00c3\u00a9 rychlosti neplatn\u00c3\u00bdch odkaz\u00c5\u00af"},
    {"THRESH_PRT_ERR_LINK_ITW_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na pr\u00c5\u00afm\u00c4\u009brn\u00c3\u00bd po\u00c4\u008det p\u00c5\u0099\u00c3\u00adpad\u00c5\u00af za sekundu, kdy port zjistil slovo neplatn\u00c3\u00bd p\u00c5\u0099enos, kdy\u00c5\u00be nem\u00c4\u009bl odkaz \u00c5\u00be\u00c3\u00a1dnou ztr\u00c3\u00a1tu sign\u00c3\u00a1lu nebo synchronizace. Metrika \"P\u00c5\u0099enosov\u00c3\u00a1 rychlost neplatn\u00c3\u00bdch odkaz\u00c5\u00af\" se zkontroluje ve srovn\u00c3\u00a1n\u00c3\u00ad s prahov\u00c3\u00bdmi hranicemi pro jednotliv\u00c3\u00bd port za ka\u00c5\u00bed\u00c3\u00bd interval kolekce."},

    {"THRESH_PRT_ERR_EX_HI_PERC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta extr\u00c3\u00a9mn\u00c3\u00ad soub\u00c4\u009b\u00c5\u00benosti I/O"},
    {"THRESH_PRT_ERR_EX_HI_PERC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na procento operac\u00c3\u00ad I/O, pro kter\u00c3\u00a9 m\u00c4\u009bl port na syst\u00c3\u00a9mu DS8000 v\u00c3\u00adce ne\u00c5\u00be 1500 otev\u00c5\u0099en\u00c3\u00bdch v\u00c3\u00bdm\u00c4\u009bn (I/O). Metrika \"Procento extr\u00c3\u00a9mn\u00c3\u00ad soub\u00c4\u009b\u00c5\u00benosti I/O\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PRT_ERR_BUSY_PERC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta vyt\u00c3\u00ad\u00c5\u00been\u00c3\u00ad I/O"},
    {"THRESH_PRT_ERR_BUSY_PERC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na procento operac\u00c3\u00ad I/O, pro kter\u00c3\u00a9 port na syst\u00c3\u00a9mu DS8000 vr\u00c3\u00a1til serveru stav \"Fronta SCSI pln\u00c3\u00a1\" nebo \"Zanepr\u00c3\u00a1zdn\u00c4\u009bn\u00c3\u00bd\". Metrika \"Procento vyt\u00c3\u00ad\u00c5\u00been\u00c3\u00ad I/O\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu shroma\u00c5\u00be\u00c4\u008fov\u00c3\u00a1n\u00c3\u00ad."},

    {"THRESH_PRT_ERR_OVRRN_PERC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta p\u00c5\u0099et\u00c3\u00ad\u00c5\u00been\u00c3\u00ad I/O"},
    {"THRESH_PRT_ERR_OVRRN_PERC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na procento operac\u00c3\u00ad I/O, kter\u00c3\u00a9 musel port na syst\u00c3\u00a9mu DS8000 vy\u00c5\u0099adit, proto\u00c5\u00bee po\u00c4\u008det soub\u00c4\u009b\u00c5\u00ben\u00c3\u00bdch v\u00c3\u00bdm\u00c4\u009bn pro port p\u00c5\u0099ekro\u00c4\u008dil 2000. Metrika \"Procento p\u00c5\u0099et\u00c3\u00ad\u00c5\u00been\u00c3\u00ad I/O\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu shroma\u00c5\u00be\u00c4\u008fov\u00c3\u00a1n\u00c3\u00ad."},

    {"THRESH_PRT_ERR_SEND_ZBC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti odesl\u00c3\u00a1n\u00c3\u00ad"},
    {"THRESH_PRT_ERR_SEND_ZBC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na procento \u00c4\u008dasu, kdy port na syst\u00c3\u00a9mu DS8000 vy\u00c4\u008derpal sv\u00c3\u00a9 kredity vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti odesl\u00c3\u00a1n\u00c3\u00ad, to znamen\u00c3\u00a1, procento \u00c4\u008dasu, kdy p\u00c5\u0099ij\u00c3\u00admaj\u00c3\u00adc\u00c3\u00ad port nem\u00c4\u009bl \u00c5\u00be\u00c3\u00a1dn\u00c3\u00bd kredit pro poskytnut\u00c3\u00ad portu na syst\u00c3\u00a9mu DS8000. Metrika \"Prahov\u00c3\u00a1 hodnota procenta nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti odesl\u00c3\u00a1n\u00c3\u00ad\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_PRT_ERR_RECV_ZBC_NAME",
     "Prahov\u00c3\u00a1 hodnota procenta nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti p\u00c5\u0099ijet\u00c3\u00ad"},
    {"THRESH_PRT_ERR_RECV_ZBC_DESC",
     "Nastav\u00c3\u00ad prahov\u00c3\u00a9 hodnoty na procento \u00c4\u008dasu, kdy port na syst\u00c3\u00a9mu DS8000 vy\u00c4\u008derpal sv\u00c3\u00a9 kredity vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti p\u00c5\u0099ijet\u00c3\u00ad, to znamen\u00c3\u00a1, procento \u00c4\u008dasu, kdy nem\u00c4\u009bl port na syst\u00c3\u00a9mu DS8000 \u00c5\u00be\u00c3\u00a1dn\u00c3\u00bd kredit pro poskytnut\u00c3\u00ad odes\u00c3\u00adlaj\u00c3\u00adc\u00c3\u00admu portu. Metrika \"Prahov\u00c3\u00a1 hodnota procenta nulov\u00c3\u00a9ho kreditu vyrovn\u00c3\u00a1vac\u00c3\u00ad pam\u00c4\u009bti p\u00c5\u0099ijet\u00c3\u00ad\" je kontrolov\u00c3\u00a1na proti hranic\u00c3\u00adm prahov\u00c3\u00bdch hodnot pro ka\u00c5\u00bed\u00c3\u00bd spravovan\u00c3\u00bd port na ka\u00c5\u00bed\u00c3\u00a9m intervalu kolekce."},

    {"THRESH_ENABLED_YES",
     "ano"},
    {"THRESH_ENABLED_NO",
     "ne "},
  };
  
  /**
   * ListResourceBundle calls this method when it first needs a key, then copies the pairs into its
   * own lookup map, so the table is read when that map is built rather than on every getString
   * call. For example, getString("THRESH_ENABLED_YES") on this bundle finds the pair near the end
   * of the table and returns its second element as a String.
   */
  @Override
  public Object[][] getContents() {
    // The static table itself is returned, not a copy, so every instance of this bundle shares the
    // same pairs; the final modifier keeps the field from being reassigned, but it does not stop
    // the inner arrays from being changed.
    return contents;
  }
}
