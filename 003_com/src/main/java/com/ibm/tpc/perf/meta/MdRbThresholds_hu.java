/*
 * Supplies a fixed table of localized display strings to Java's resource bundle lookup, keyed by
 * threshold identifiers. Each threshold contributes a pair of entries, a key ending in _NAME for
 * its short title and a key ending in _DESC for its longer explanation, and two generic keys give
 * the text shown for an enabled yes or no value. ListResourceBundle calls getContents to build its
 * key-to-value map, and callers then read values through getString or getObject on the bundle. The
 * table is static, so every instance shares it. Long descriptions are joined with + between
 * literals, so each value is still a single compile-time String constant.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * The _hu suffix follows the ResourceBundle naming rule, so ResourceBundle.getBundle picks this
 * class when the requested locale's language is hu. A key not found here falls through to the
 * parent bundle in the usual lookup chain. ListResourceBundle builds its lookup map from
 * getContents on first access and then reuses it. Each inner array must be a two-element {key,
 * value} pair with a String key. A null key or value makes that build fail with a
 * NullPointerException. If a key appears twice, the later value replaces the earlier one.
 */
public class MdRbThresholds_hu extends ListResourceBundle {

    /*
     * TRANSLATORS: These are the names and descriptions for each threshold.
    */

    static final Object [][] contents = {

        /* IO_RATE */
        {"THRESH_IO_RATE_NAME", "Teljes I/O sebess\u00C3\u00A9g k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_IO_RATE_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti I/O m\u00C5\u00B1veletek \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra olvas\u00C3\u00A1si \u00C3\u00A9s \u00C3\u00ADr\u00C3\u00A1si m\u00C5\u00B1veletek eset\u00C3\u00A9n alrendszer vez\u00C3\u00A9rl\u00C5\u0091kh\u00C3\u00B6z (f\u00C3\u00BCrt\u00C3\u00B6kh\u00C3\u00B6z) vagy I/O csoportokhoz.  A rendszer a "+
                             "\"Teljes I/O sebess\u00C3\u00A9g (teljes)\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot az egyes vez\u00C3\u00A9rl\u00C5\u0091kh\u00C3\u00B6z vagy I/O csoportokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* DATA_RATE */
        {"THRESH_DATA_RATE_NAME", "\u00C3\u0096sszes\u00C3\u00ADtett adatsebess\u00C3\u00A9g k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_DATA_RATE_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti \u00C3\u00A1tvitt megabyte-ok (2^20 byte) \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra olvas\u00C3\u00A1si \u00C3\u00A9s \u00C3\u00ADr\u00C3\u00A1si m\u00C5\u00B1veletek eset\u00C3\u00A9n alrendszer vez\u00C3\u00A9rl\u00C5\u0091kh\u00C3\u00B6z (f\u00C3\u00BCrt\u00C3\u00B6kh\u00C3\u00B6z)"+
                              " vagy I/O csoportokhoz.  A rendszer a \"Teljes adatsebess\u00C3\u00A9g\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot az egyes vez\u00C3\u00A9rl\u00C5\u0091kh\u00C3\u00B6z vagy I/O csoportokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* NVS_FULL_PERC */
        {"THRESH_NVS_FULL_PERC_NAME", "\u00C3\u008Dr\u00C3\u00A1si gyors\u00C3\u00ADt\u00C3\u00B3t\u00C3\u00A1r k\u00C3\u00A9sleltet\u00C3\u00A9s\u00C3\u00A9nek sz\u00C3\u00A1zal\u00C3\u00A9kos k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_NVS_FULL_PERC_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az I/O m\u00C5\u00B1veleteknek a sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1ra, amelyeket az \u00C3\u00ADr\u00C3\u00A1si gyors\u00C3\u00ADt\u00C3\u00B3t\u00C3\u00A1r helykorl\u00C3\u00A1tok vagy egy\u00C3\u00A9b k\u00C3\u00B6r\u00C3\u00BClm\u00C3\u00A9nyek k\u00C3\u00A9sleltettek"+
                               " az alrendszer vez\u00C3\u00A9rl\u00C5\u0091k (f\u00C3\u00BCrt\u00C3\u00B6k) vagy csom\u00C3\u00B3pontok eset\u00C3\u00A9n.  A rendszer az \"\u00C3\u008Dr\u00C3\u00A1si gyors\u00C3\u00ADt\u00C3\u00B3t\u00C3\u00A1r k\u00C3\u00A9sleltet\u00C3\u00A9s\u00C3\u00A9nek sz\u00C3\u00A1zal\u00C3\u00A9ka\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot az egyes vez\u00C3\u00A9rl\u00C5\u0091kh\u00C3\u00B6z vagy csom\u00C3\u00B3pontokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* CACHE_HOLD_TIME */
        {"THRESH_CACHE_HOLD_TIME_NAME", "Gyors\u00C3\u00ADt\u00C3\u00B3t\u00C3\u00A1r megtart\u00C3\u00A1si idej\u00C3\u00A9nek k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_CACHE_HOLD_TIME_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be az \u00C3\u00A1tlagos gyors\u00C3\u00ADt\u00C3\u00B3t\u00C3\u00A1r t\u00C3\u00A1rol\u00C3\u00A1si id\u00C5\u0091re m\u00C3\u00A1sodpercben az alrendszer vez\u00C3\u00A9rl\u00C5\u0091kben (f\u00C3\u00BCrt\u00C3\u00B6kben) l\u00C3\u00A9v\u00C5\u0091 I/O adatok eset\u00C3\u00A9n.  A r\u00C3\u00B6videbb id\u00C5\u0091tartamok kedvez\u00C5\u0091tlen teljes\u00C3\u00ADtm\u00C3\u00A9nyt jeleznek.  A rendszer a \"Gyors\u00C3\u00ADt\u00C3\u00B3t\u00C3\u00A1r megtart\u00C3\u00A1s\u00C3\u00A1nak ideje\" "+
                                  "m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot az egyes vez\u00C3\u00A9rl\u00C5\u0091kh\u00C3\u00B6z tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* BACK_IO_RATE */
        {"THRESH_BACK_IO_RATE_NAME", "Teljes h\u00C3\u00A1tt\u00C3\u00A9r I/O sebess\u00C3\u00A9g k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_BACK_IO_RATE_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nt elv\u00C3\u00A9gzett I/O m\u00C5\u00B1veletek \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra t\u00C3\u00B6mb \u00C3\u00A9s MDisk olvas\u00C3\u00A1si illetve \u00C3\u00ADr\u00C3\u00A1si m\u00C5\u00B1veletek eset\u00C3\u00A9n.  "+
                                 "A \"Teljes h\u00C3\u00A1tt\u00C3\u00A9r I/O sebess\u00C3\u00A9g\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes t\u00C3\u00B6mb\u00C3\u00B6kh\u00C3\u00B6z, fel\u00C3\u00BCgyelt lemezekhez vagy MDisk csoportokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal "+
                                 " hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* BACK_DATA_RATE */
        {"THRESH_BACK_DATA_RATE_NAME", "Teljes h\u00C3\u00A1tt\u00C3\u00A9r I/O sebess\u00C3\u00A9g k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_BACK_DATA_RATE_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti \u00C3\u00A1tvitt megabyte-ok (2^20 byte) \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra olvas\u00C3\u00A1si \u00C3\u00A9s \u00C3\u00ADr\u00C3\u00A1si m\u00C5\u00B1veletek eset\u00C3\u00A9n.  "+
                                  "A \"Teljes h\u00C3\u00A1tt\u00C3\u00A9r I/O sebess\u00C3\u00A9g\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes t\u00C3\u00B6mb\u00C3\u00B6kh\u00C3\u00B6z, fel\u00C3\u00BCgyelt lemezekhez vagy MDisk csoportokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal " +
                                  " hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* BACK_READ_RT */
        {"THRESH_BACK_READ_RT_NAME", "H\u00C3\u00A1tt\u00C3\u00A9r olvas\u00C3\u00A1si v\u00C3\u00A1laszid\u00C5\u0091 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_BACK_READ_RT_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra, amennyi az egyes t\u00C3\u00B6mb vagy fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemez olvas\u00C3\u00A1si m\u00C5\u00B1velet kiszolg\u00C3\u00A1l\u00C3\u00A1s\u00C3\u00A1hoz sz\u00C3\u00BCks\u00C3\u00A9ges. "+
                                     " A \"H\u00C3\u00A1tt\u00C3\u00A9r olvas\u00C3\u00A1si v\u00C3\u00A1laszid\u00C5\u0091\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes t\u00C3\u00B6mb\u00C3\u00B6kh\u00C3\u00B6z vagy fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemezekhez tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal " +
                                     " hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* BACK_WRITE_RT */
        {"THRESH_BACK_WRITE_RT_NAME", "H\u00C3\u00A1tt\u00C3\u00A9r \u00C3\u00ADr\u00C3\u00A1si v\u00C3\u00A1laszid\u00C5\u0091 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_BACK_WRITE_RT_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra, amennyi az egyes t\u00C3\u00B6mb vagy fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemez \u00C3\u00ADr\u00C3\u00A1si m\u00C5\u00B1velet kiszolg\u00C3\u00A1l\u00C3\u00A1s\u00C3\u00A1hoz sz\u00C3\u00BCks\u00C3\u00A9ges. "+
                                   " A \"H\u00C3\u00A1tt\u00C3\u00A9r \u00C3\u00ADr\u00C3\u00A1si v\u00C3\u00A1laszid\u00C5\u0091 \" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes t\u00C3\u00B6mb\u00C3\u00B6kh\u00C3\u00B6z vagy fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemezekhez tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal " +
                                   " hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* BACK_RESP_TIME */
        {"THRESH_BACK_RESP_TIME_NAME", "Teljes h\u00C3\u00A1tt\u00C3\u00A9r v\u00C3\u00A1laszid\u00C5\u0091 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_BACK_RESP_TIME_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemezek szintj\u00C3\u00A9n azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra , amennyi az egyes fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemez I/O m\u00C5\u00B1veletek kiszolg\u00C3\u00A1l\u00C3\u00A1s\u00C3\u00A1hoz sz\u00C3\u00BCks\u00C3\u00A9ges. "+
                                    " A \"Teljes h\u00C3\u00A1tt\u00C3\u00A9r v\u00C3\u00A1laszid\u00C5\u0091\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemezekhez tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal "
                                +"hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},


        /* BACK_READ_QT */
        {"THRESH_BACK_READ_QT_NAME", "H\u00C3\u00A1tt\u00C3\u00A9r olvas\u00C3\u00A1s sorban\u00C3\u00A1ll\u00C3\u00A1si id\u00C5\u0091 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_BACK_READ_QT_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra, amennyit az egyes olvas\u00C3\u00A1si m\u00C5\u00B1veletek t\u00C3\u00B6ltenek a v\u00C3\u00A1rakoz\u00C3\u00A1si"+
                                    " sorban, miel\u00C5\u0091tt a rendszer a h\u00C3\u00A1tt\u00C3\u00A9r eszk\u00C3\u00B6zre k\u00C3\u00BCldi.  A \"H\u00C3\u00A1tt\u00C3\u00A9r olvas\u00C3\u00A1s sorban\u00C3\u00A1ll\u00C3\u00A1si id\u00C5\u0091\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemezekhez tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* BACK_WRITE_QT */
        {"THRESH_BACK_WRITE_QT_NAME", "H\u00C3\u00A1tt\u00C3\u00A9r \u00C3\u00ADr\u00C3\u00A1s sorban\u00C3\u00A1ll\u00C3\u00A1si id\u00C5\u0091 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_BACK_WRITE_QT_DESC", "K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra, amennyit az egyes \u00C3\u00ADr\u00C3\u00A1si m\u00C5\u00B1veletek t\u00C3\u00B6ltenek a v\u00C3\u00A1rakoz\u00C3\u00A1si sorban, miel\u00C5\u0091tt a rendszer a h\u00C3\u00A1tt\u00C3\u00A9r eszk\u00C3\u00B6zre k\u00C3\u00BCldi.  "+
                                     "A \"H\u00C3\u00A1tt\u00C3\u00A9r \u00C3\u00ADr\u00C3\u00A1s sorban\u00C3\u00A1ll\u00C3\u00A1si id\u00C5\u0091\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemezekhez tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* DISK_UTIL_PERC */
        {"THRESH_DISK_UTIL_PERC_NAME","Lemezkihaszn\u00C3\u00A1lts\u00C3\u00A1g-sz\u00C3\u00A1zal\u00C3\u00A9k k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_DISK_UTIL_PERC_DESC","Egy adott alrendszerben l\u00C3\u00A9v\u00C5\u0091 t\u00C3\u00B6mb\u00C3\u00B6k megk\u00C3\u00B6zel\u00C3\u00ADt\u00C5\u0091 kihaszn\u00C3\u00A1lts\u00C3\u00A1gi sz\u00C3\u00A1zal\u00C3\u00A9ka alapj\u00C3\u00A1n"+
                                      " \u00C3\u00A1ll\u00C3\u00ADt be k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ket, vagyis az id\u00C5\u0091 \u00C3\u00A1tlagos sz\u00C3\u00A1zal\u00C3\u00A9ka, ameddig a t\u00C3\u00B6mbh\u00C3\u00B6z tartoz\u00C3\u00B3 lemezek foglaltak voltak.  "+
                                      "A \"Lemezhaszn\u00C3\u00A1lati sz\u00C3\u00A1zal\u00C3\u00A9kos \u00C3\u00A9rt\u00C3\u00A9ke\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes t\u00C3\u00B6mb\u00C3\u00B6kh\u00C3\u00B6z tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal "+
                                      "hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_IO_RATE */
        {"THRESH_PORT_IO_RATE_NAME","Teljes port I/O sebess\u00C3\u00A9g k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_PORT_IO_RATE_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti I/O m\u00C5\u00B1veletek \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra olvas\u00C3\u00A1si"+
                                    " \u00C3\u00A9s \u00C3\u00ADr\u00C3\u00A1si m\u00C5\u00B1veletek eset\u00C3\u00A9n t\u00C3\u00A1rol\u00C3\u00A1si alrendszer portokhoz.  A \"Teljes port I/O-sebess\u00C3\u00A9g\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 "+
                                    "k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_PKT_RATE */
        {"THRESH_PORT_PKT_RATE_NAME","Teljes port keretsebess\u00C3\u00A9g k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_PORT_PKT_RATE_DESC","A k\u00C3\u00BCld\u00C3\u00A9si \u00C3\u00A9s fogad\u00C3\u00A1si m\u00C5\u00B1veletek m\u00C3\u00A1sodpercenk\u00C3\u00A9nti \u00C3\u00A1tlagos keretsz\u00C3\u00A1ma alapj\u00C3\u00A1n \u00C3\u00A1ll\u00C3\u00ADt be k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket a kapcsol\u00C3\u00B3 portokhoz.  A \"Teljes port keretsebess\u00C3\u00A9g\""+
                                     " m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_DATA_RATE */
        {"THRESH_PORT_DATA_RATE_NAME","\u00C3\u0096sszes\u00C3\u00ADtett port adatsebess\u00C3\u00A9g k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_DATA_RATE_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti megabyte-ok (2^20 byte) \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra olvas\u00C3\u00A1si "+
                                      "\u00C3\u00A9s \u00C3\u00ADr\u00C3\u00A1si m\u00C5\u00B1veletek eset\u00C3\u00A9n alrendszer \u00C3\u00A9s kapcsol\u00C3\u00B3portokhoz.  A \"Teljes port adatsebess\u00C3\u00A9g\" "+
                                      "m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_RESP_TIME */
        {"THRESH_PORT_RESP_TIME_NAME","Teljes portv\u00C3\u00A1laszid\u00C5\u0091 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_RESP_TIME_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra, amennyi az egyes I/O m\u00C5\u00B1veletek "+
                                      "kiszolg\u00C3\u00A1l\u00C3\u00A1s\u00C3\u00A1hoz sz\u00C3\u00BCks\u00C3\u00A9ges alrendszer \u00C3\u00A9s kapcsol\u00C3\u00B3 portok eset\u00C3\u00A9n.  A \"Teljes port v\u00C3\u00A1laszid\u00C5\u0091\" "+
                                      "m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* ERR_FRAME_RATE */
        {"THRESH_ERR_FRAME_RATE_NAME","Hib\u00C3\u00A1s keretek ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_ERR_FRAME_RATE_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti hib\u00C3\u00A1san fogadott csomagok \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra portok eset\u00C3\u00A9n.  A \"Hib\u00C3\u00A1s keretek ar\u00C3\u00A1nya\""+
                                     " m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* DMP_FRAME_RATE */
        {"THRESH_DMP_FRAME_RATE_NAME","Eldobott keretek ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_DMP_FRAME_RATE_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a hosztpufferek el\u00C3\u00A9rhet\u00C5\u0091s\u00C3\u00A9g\u00C3\u00A9nek "+
                                      "hi\u00C3\u00A1nya miatt m\u00C3\u00A1sodpercenk\u00C3\u00A9nt elveszett keretek \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz.  Az \"Eldobott keretek ar\u00C3\u00A1nya\""+
                                      " m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* LNK_FAIL_RATE */
        {"THRESH_LNK_FAIL_RATE_NAME","\u00C3\u0096sszek\u00C3\u00B6ttet\u00C3\u00A9si hibaar\u00C3\u00A1ny k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_LNK_FAIL_RATE_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a portok \u00C3\u00A1ltal hib\u00C3\u00A1snak tapasztalt "+
                                     "\u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s hib\u00C3\u00A1k m\u00C3\u00A1sodpercenk\u00C3\u00A9nti \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra.  Az \"\u00C3\u0096sszek\u00C3\u00B6ttet\u00C3\u00A9s hibaar\u00C3\u00A1ny\""+
                                     " m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* LOSS_SYNC */
        {"THRESH_LOSS_SYNC_NAME","Szinkroniz\u00C3\u00A1ci\u00C3\u00B3veszt\u00C3\u00A9sek ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_LOSS_SYNC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azon alkalmak m\u00C3\u00A1sodpercenk\u00C3\u00A9nti \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz, "+
                                     "amikor a Fibre Channel kapcsolaton meger\u00C5\u0091s\u00C3\u00ADtett \u00C3\u00A9s tart\u00C3\u00B3s szinkroniz\u00C3\u00A1l\u00C3\u00A1si "+
                                     "vesztes\u00C3\u00A9g t\u00C3\u00B6rt\u00C3\u00A9nt egy adott \u00C3\u00B6sszetev\u00C5\u0091n, egy adott id\u00C5\u0091tartam alatt.  A \"Szinkroniz\u00C3\u00A1ci\u00C3\u00B3veszt\u00C3\u00A9sek ar\u00C3\u00A1nya\""+
                                     " m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz "+
                                     "hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* LOSS_SIG */
        {"THRESH_LOSS_SIG_NAME","Jelveszt\u00C3\u00A9sek ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_LOSS_SIG_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be az adott \u00C3\u00B6sszetev\u00C5\u0091 "+
                                "\u00C3\u00A1ltal az eszk\u00C3\u00B6z utols\u00C3\u00B3 vissza\u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1sa \u00C3\u00B3ta a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti jelveszt\u00C3\u00A9sek \u00C3\u00A1tlagos "+
                                "sz\u00C3\u00A1m\u00C3\u00A1hoz.  A \"Jelveszt\u00C3\u00A9sek ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz "+
                                "tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* CRC_RATE */
        {"THRESH_CRC_RATE_NAME","CRC hiba ar\u00C3\u00A1ny k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_CRC_RATE_DESC","Be\u00C3\u00A1ll\u00C3\u00ADtja a m\u00C3\u00A1sodpercenk\u00C3\u00A9nt fogadott keretek \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keit, amennyiben a keretben l\u00C3\u00A9v\u00C5\u0091 CRC nem egyezett meg a "+
                               "fogad\u00C3\u00B3 \u00C3\u00A1ltal kisz\u00C3\u00A1m\u00C3\u00ADtott CRC \u00C3\u00A9rt\u00C3\u00A9kkel. A \"CRC hiba ar\u00C3\u00A1ny\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz "+
                               "tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* DISC_C3_FRAME */
        {"THRESH_DISC_C3_FRAME_NAME","Eldobott 3. oszt\u00C3\u00A1ly\u00C3\u00BA keretek ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_DISC_C3_FRAME_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nt eldobott 3. oszt\u00C3\u00A1ly\u00C3\u00BA keretek \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz.  Az \"Eldobott 3. oszt\u00C3\u00A1ly\u00C3\u00BA"+
                                     " keretek ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_ZBBC */
        {"THRESH_PORT_ZBBC_NAME","Nulla puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_ZBBC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nt t\u00C3\u00B6rt\u00C3\u00A9nt Nulla puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s felt\u00C3\u00A9telek \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz.  A \"Nulla puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_C3_SEND_TO */
        {"THRESH_PORT_C3_SEND_TO_NAME","3. oszt\u00C3\u00A1ly\u00C3\u00BA k\u00C3\u00BCld\u00C3\u00A9si id\u00C5\u0091korl\u00C3\u00A1tot t\u00C3\u00ball\u00C3\u00A9p\u00C5\u0091 keretek ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_C3_SEND_TO_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti 3. oszt\u00C3\u00A1ly\u00C3\u00BA keretek \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz, amelyek \u00C3\u00A1tvitel el\u00C5\u0091tt el lettek dobva, mert t\u00C3\u00ball\u00C3\u00A9pt\u00C3\u00A9k az id\u00C5\u0091korl\u00C3\u00A1tot, "+
                                        "mik\u00C3\u00B6zben a m\u00C3\u00A1sik oldalt\u00C3\u00B3l puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1sra v\u00C3\u00A1rakoztak.  A \"3. oszt\u00C3\u00A1ly\u00C3\u00BA k\u00C3\u00BCld\u00C3\u00A9si id\u00C5\u0091korl\u00C3\u00A1tot t\u00C3\u00ball\u00C3\u00A9p\u00C5\u0091 keretek ar\u00C3\u00A1nya\" "+
                                        "m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_C3_RECV_TO */
        {"THRESH_PORT_C3_RECV_TO_NAME","3. oszt\u00C3\u00A1ly\u00C3\u00BA fogad\u00C3\u00A1si id\u00C5\u0091korl\u00C3\u00A1tot t\u00C3\u00ball\u00C3\u00A9p\u00C5\u0091 keretek ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_C3_RECV_TO_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti 3. oszt\u00C3\u00A1ly\u00C3\u00BA keretek \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz, amelyek a fogad\u00C3\u00A1s ut\u00C3\u00A1n el lettek dobva, mert "+
                                       "az \u00C3\u00A1tviteli porton id\u00C5\u0091t\u00C3\u00ball\u00C3\u00A9p\u00C3\u00A9s t\u00C3\u00B6rt\u00C3\u00A9nt, mik\u00C3\u00B6zben a m\u00C3\u00A1sik oldalt\u00C3\u00B3l puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1sra v\u00C3\u00A1rakoztak.  A \"3. oszt\u00C3\u00A1ly\u00C3\u00BA fogad\u00C3\u00A1si id\u00C5\u0091korl\u00C3\u00A1tot t\u00C3\u00ball\u00C3\u00A9p\u00C5\u0091 "+
                                       "keretek ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_CR_RECOV */
        {"THRESH_PORT_CR_RECOV_NAME","J\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s helyre\u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1si \u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s alaphelyzetbe \u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1sok ar\u00C3\u00A1nya"},
        {"THRESH_PORT_CR_RECOV_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a "+
                                     "puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s helyre\u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1s miatt t\u00C3\u00B6rt\u00C3\u00A9nt m\u00C3\u00A1sodpercenk\u00C3\u00A9nti "+
                                     "\u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s alaphelyzetbe \u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1sok \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz.  A \"J\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s helyre\u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1si "+
                                     "\u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s alaphelyzetbe \u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1sok ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 "+
                                     "k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_RDY_PRI */
        {"THRESH_PORT_RDY_PRI_NAME","RDY priorit\u00C3\u00A1s fel\u00C3\u00BClb\u00C3\u00ADr\u00C3\u00A1l\u00C3\u00A1sok ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_RDY_PRI_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azon alkalmak m\u00C3\u00A1sodpercenk\u00C3\u00A9nti sz\u00C3\u00A1m\u00C3\u00A1hoz, amikor a k\u00C3\u00BCld\u00C3\u00A9si R_RDY vagy VC_RDY jelek "+
                                    "priorit\u00C3\u00A1sa magasabb volt a keretek k\u00C3\u00BCld\u00C3\u00A9s\u00C3\u00A9n\u00C3\u00A9l, mert a "+
                                    "j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1si tartal\u00C3\u00A9kok lecs\u00C3\u00B6kkentek az \u00C3\u00A1tviv\u00C5\u0091ben a "+
                                    "m\u00C3\u00A1sik oldalon.  Az \"RDY priorit\u00C3\u00A1s fel\u00C3\u00BClb\u00C3\u00ADr\u00C3\u00A1l\u00C3\u00A1sok "+
                                    "ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 "+
                                    "k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_FLAPPING */
        {"THRESH_PORT_FLAPPING_NAME","Port \u00C3\u00A1llapotv\u00C3\u00A1ltoz\u00C3\u00A1sok ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_FLAPPING_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azon alkalmak m\u00C3\u00A1sodpercenk\u00C3\u00A9nti sz\u00C3\u00A1m\u00C3\u00A1hoz, amikor "+
                                    "offline, online \u00C3\u00A9s hib\u00C3\u00A1s \u00C3\u00A1llapotv\u00C3\u00A1ltoz\u00C3\u00A1s t\u00C3\u00B6rt\u00C3\u00A9nt.  A \"port \u00C3\u00A1llapotv\u00C3\u00A1ltoz\u00C3\u00A1sok ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz "+
                                    "tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* CPU_UTIL_PERC */
        {"THRESH_CPU_UTIL_PERC_NAME","CPU kihaszn\u00C3\u00A1lts\u00C3\u00A1g k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_CPU_UTIL_PERC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a k\u00C3\u00B6zponti feldolgoz\u00C3\u00B3egys\u00C3\u00A9gek k\u00C3\u00B6zel\u00C3\u00ADt\u00C5\u0091 kihaszn\u00C3\u00A1lts\u00C3\u00A1gi "+
                                      "sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1hoz egy adott alrendszerben.  A \"CPU haszn\u00C3\u00A1lat "+
                                      "sz\u00C3\u00A1zal\u00C3\u00A9kos \u00C3\u00A9rt\u00C3\u00A9ke\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes csom\u00C3\u00B3pontokhoz "+
                                      "tartoz\u00C3\u00B3  k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_P2LN_RT_SEND */
        {"THRESH_PORT_P2LN_RT_SEND_NAME","Port-Helyi csom\u00C3\u00B3pont k\u00C3\u00BCld\u00C3\u00A9s v\u00C3\u00A1laszidej\u00C3\u00A9nek k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_P2LN_RT_SEND_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra, amennyi a helyi SVC f\u00C3\u00BCrtben az egyes egy\u00C3\u00A9bcsom\u00C3\u00B3pontoknak val\u00C3\u00B3 "+
                                         "k\u00C3\u00BCld\u00C3\u00A9si m\u00C5\u00B1veletek kiszolg\u00C3\u00A1l\u00C3\u00A1s\u00C3\u00A1hoz sz\u00C3\u00BCks\u00C3\u00A9ges.  "+
                                         "A \"Port-Helyi csom\u00C3\u00B3pont k\u00C3\u00BCld\u00C3\u00A9s v\u00C3\u00A1laszideje\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes SVC portokhoz "+
                                         "tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalokkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_P2LN_RT_RECV */
        {"THRESH_PORT_P2LN_RT_RECV_NAME","Port-Helyi csom\u00C3\u00B3pont fogad\u00C3\u00A1s v\u00C3\u00A1laszidej\u00C3\u00A9nek k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_P2LN_RT_RECV_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra, amennyi a helyi SVC f\u00C3\u00BCrtben az egyes egy\u00C3\u00A9bcsom\u00C3\u00B3pontoknak val\u00C3\u00B3 "+
                                         "fogad\u00C3\u00A1si m\u00C5\u00B1veletek kiszolg\u00C3\u00A1l\u00C3\u00A1s\u00C3\u00A1hoz sz\u00C3\u00BCks\u00C3\u00A9ges.  "+
                                         "A \"Port-Helyi csom\u00C3\u00B3pont fogad\u00C3\u00A1s v\u00C3\u00A1laszideje\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes SVC portokhoz "+
                                         "tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalokkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_P2LN_QT_SEND */
        {"THRESH_PORT_P2LN_QT_SEND_NAME","Port-Helyi csom\u00C3\u00B3pont k\u00C3\u00BCld\u00C3\u00A9s v\u00C3\u00A1rakoz\u00C3\u00A1si idej\u00C3\u00A9nek k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_P2LN_QT_SEND_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra, amennyi a helyi SVC f\u00C3\u00BCrtben az egy\u00C3\u00A9b csom\u00C3\u00B3ponthoz kiadott, "+
                                         "egyes k\u00C3\u00BCld\u00C3\u00A9si m\u00C5\u00B1veletek t\u00C3\u00B6ltenek a v\u00C3\u00A1rakoz\u00C3\u00A1si sorban, miel\u00C5\u0091tt a rendszer kik\u00C3\u00BCldi \u00C5\u0091ket.  "+
                                         "A \"Port-Helyi csom\u00C3\u00B3pont k\u00C3\u00BCld\u00C3\u00A9s sorban\u00C3\u00A1ll\u00C3\u00A1si ideje\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes SVC portokhoz "+
                                         "tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_P2LN_QT_RECV */
        {"THRESH_PORT_P2LN_QT_RECV_NAME","Port-Helyi csom\u00C3\u00B3pont fogad\u00C3\u00A1s v\u00C3\u00A1rakoz\u00C3\u00A1si idej\u00C3\u00A9nek k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_P2LN_QT_RECV_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azoknak az ezredm\u00C3\u00A1sodperceknek az \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1ra, amennyi a helyi SVC f\u00C3\u00BCrtben az egy\u00C3\u00A9b csom\u00C3\u00B3ponthoz kiadott, "+
                                         "egyes fogad\u00C3\u00A1si m\u00C5\u00B1veletek t\u00C3\u00B6ltenek a v\u00C3\u00A1rakoz\u00C3\u00A1si sorban, miel\u00C5\u0091tt a rendszer kik\u00C3\u00BCldi \u00C5\u0091ket.  "+
                                         "A \"Port-Helyi csom\u00C3\u00B3pont fogad\u00C3\u00A1s sorban\u00C3\u00A1ll\u00C3\u00A1si ideje\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes SVC portokhoz "+
                                         "tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* NPREF_NODE_PERC */
        {"THRESH_NPREF_NODE_PERC_NAME","Nem prefer\u00C3\u00A1lt csom\u00C3\u00B3ponthaszn\u00C3\u00A1lat sz\u00C3\u00A1zal\u00C3\u00A9kos k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_NPREF_NODE_PERC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be egy I/O csoport nem kedvelt csom\u00C3\u00B3pontj\u00C3\u00A1n kereszt\u00C3\u00BCl "+
                                        "elv\u00C3\u00A9gzett I/O m\u00C5\u00B1veletek sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1ra.  A \"Nem kedvelt csom\u00C3\u00B3pont "+
                                        "sz\u00C3\u00A1zal\u00C3\u00A9kos haszn\u00C3\u00A1lati ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes I/O csoportokhoz "+
                                        "tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* DISK_PEAK_RT_WR */
        {"THRESH_DISK_PEAK_RT_WR_NAME","H\u00C3\u00A1tt\u00C3\u00A9r \u00C3\u00ADr\u00C3\u00A1si legmagasabb v\u00C3\u00A1laszid\u00C5\u0091 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_DISK_PEAK_RT_WR_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k\u00C3\u00A9ket \u00C3\u00A1ll\u00C3\u00ADt be az \u00C3\u00B6sszes fel\u00C3\u00BCgyelet alatt \u00C3\u00A1ll\u00C3\u00B3 lemez \u00C3\u00ADr\u00C3\u00A1si m\u00C5\u00B1velet k\u00C3\u00B6z\u00C3\u00BCl a cs\u00C3\u00BAcs (legrosszabb) v\u00C3\u00A1laszid\u00C5\u0091re "+
                                           "csom\u00C3\u00B3pontonk\u00C3\u00A9nt.  A \"Legrosszabb h\u00C3\u00A1tt\u00C3\u00A9r \u00C3\u00ADr\u00C3\u00A1si v\u00C3\u00A1laszid\u00C5\u0091 \" "+
                                           "m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes SVC csom\u00C3\u00B3pontok k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-korl\u00C3\u00A1taival hasonl\u00C3\u00ADtja "+
                                           "\u00C3\u00B6ssze az egyes gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091szakok sor\u00C3\u00A1n."},

        /* PORT_UTIL_SEND */
        {"THRESH_PORT_UTIL_SEND_NAME","Port k\u00C3\u00BCld\u00C3\u00A9s hasznos\u00C3\u00ADt\u00C3\u00A1si sz\u00C3\u00A1zal\u00C3\u00A9k k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_UTIL_SEND_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be annak az id\u00C5\u0091tartamoknak az \u00C3\u00A1tlag\u00C3\u00A1ra, amikor a portok adatok k\u00C3\u00BCld\u00C3\u00A9s\u00C3\u00A9vel vannak elfoglalva.  "+
                                      "A \"Port k\u00C3\u00BCld\u00C3\u00A9si kihaszn\u00C3\u00A1lts\u00C3\u00A1g sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes SVC "+
                                      "portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_UTIL_RECV */
        {"THRESH_PORT_UTIL_RECV_NAME","Port fogad\u00C3\u00A1s hasznos\u00C3\u00ADt\u00C3\u00A1si sz\u00C3\u00A1zal\u00C3\u00A9k k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_UTIL_RECV_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be annak az id\u00C5\u0091tartamoknak az \u00C3\u00A1tlag\u00C3\u00A1ra, amikor a portok adatok fogad\u00C3\u00A1s\u00C3\u00A1val vannak elfoglalva.  "+
                                      "A \"Port fogad\u00C3\u00A1si kihaszn\u00C3\u00A1lts\u00C3\u00A1g sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes SVC portokhoz "+
                                      "tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_BNDW_SEND */
        {"THRESH_PORT_BNDW_SEND_NAME","Port k\u00C3\u00BCld\u00C3\u00A9si s\u00C3\u00A1vsz\u00C3\u00A9less\u00C3\u00A9g sz\u00C3\u00A1zal\u00C3\u00A9k k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_BNDW_SEND_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be k\u00C3\u00BCld\u00C3\u00A9si m\u00C5\u00B1veletek eset\u00C3\u00A9n az \u00C3\u00A1tlagos port s\u00C3\u00A1vsz\u00C3\u00A9less\u00C3\u00A9g-kihaszn\u00C3\u00A1lts\u00C3\u00A1g sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1ra "+
                                      "a port jelenleg egyeztetett sebess\u00C3\u00A9ge alapj\u00C3\u00A1n.  A \"Port k\u00C3\u00BCld\u00C3\u00A9si kihaszn\u00C3\u00A1lts\u00C3\u00A1g sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1nya\" "+
                                      "m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes SVC portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal "+
                                      "hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_BNDW_RECV */
        {"THRESH_PORT_BNDW_RECV_NAME","Port fogad\u00C3\u00A1si s\u00C3\u00A1vsz\u00C3\u00A9less\u00C3\u00A9g sz\u00C3\u00A1zal\u00C3\u00A9k k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_BNDW_RECV_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be fogad\u00C3\u00A1si m\u00C5\u00B1veletek eset\u00C3\u00A9n az \u00C3\u00A1tlagos port s\u00C3\u00A1vsz\u00C3\u00A9less\u00C3\u00A9g-kihaszn\u00C3\u00A1lts\u00C3\u00A1g sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1ra "+
                                      "a port jelenleg egyeztetett sebess\u00C3\u00A9ge alapj\u00C3\u00A1n.  A \"Port fogad\u00C3\u00A1si kihaszn\u00C3\u00A1lts\u00C3\u00A1g sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1nya\" "+
                                      "m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes SVC portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal "+
                                      "hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PSP_ERROR */
        {"THRESH_PSP_ERROR_NAME","Primit\u00C3\u00ADv sorozat protokoll hibaar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PSP_ERROR_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nti PSP hib\u00C3\u00A1k sz\u00C3\u00A1m\u00C3\u00A1hoz.  "+
                                 "A \"Primit\u00C3\u00ADv sorozat protokoll hibaar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* ITW_RATE */
        {"THRESH_ITW_RATE_NAME","\u00C3\u0089rv\u00C3\u00A9nytelen \u00C3\u00A1tvitel sz\u00C3\u00B3ar\u00C3\u00A1ny k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_ITW_RATE_DESC","Be\u00C3\u00A1ll\u00C3\u00ADtja a k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ket a hib\u00C3\u00A1t tartalmaz\u00C3\u00B3 \u00C3\u00A1tviteli szavak m\u00C3\u00A1sodpercenk\u00C3\u00A9nt \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz.  Az \"\u00C3\u0089rv\u00C3\u00A9nytelen \u00C3\u00A1tvitel sz\u00C3\u00B3ar\u00C3\u00A1ny"+
                                "\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* ZBBC_TIMER */
        {"THRESH_ZBBC_TIMER_NAME","Nulla puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s id\u00C5\u0091z\u00C3\u00ADt\u00C5\u0091 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k"},
        {"THRESH_ZBBC_TIMER_DESC","Be\u00C3\u00A1ll\u00C3\u00ADtja a k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ket a mikrom\u00C3\u00A1sodpercben megadott id\u00C5\u0091tartamhoz, amely alatt a port nem tudott kereteket k\u00C3\u00BCldeni, mert egy csom\u00C3\u00B3pont legut\u00C3\u00B3bbi alaphelyzetbe \u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1sa \u00C3\u00B3ta "+
                                     "nem t\u00C3\u00B6rt\u00C3\u00A9nt puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s.  A \"Nulla puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s id\u00C5\u0091z\u00C3\u00ADt\u00C5\u0091\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* LR_SENT_ERROR */
        {"THRESH_LR_SENT_ERROR_NAME","\u00C3\u0081tvitt \u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s alaphelyzetbe \u00C3\u00A1ll\u00C3\u00A1s sebess\u00C3\u00A9g\u00C3\u00A9nek k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_LR_SENT_ERROR_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nt \u00C3\u00A1tvitt \u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s alaphelyzetbe \u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1sok \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz.  "+
                                     "Az \"\u00C3\u0081tvitt \u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s alaphelyzetbe \u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1sok ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* LR_RECV_ERROR */
        {"THRESH_LR_RECV_ERROR_NAME","Fogadott \u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s alaphelyzetbe \u00C3\u00A1ll\u00C3\u00A1s sebess\u00C3\u00A9g\u00C3\u00A9nek k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_LR_RECV_ERROR_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a m\u00C3\u00A1sodpercenk\u00C3\u00A9nt fogadott \u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s alaphelyzetbe \u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1sok \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz."+
                                     "  A \"Fogadott \u00C3\u00B6sszek\u00C3\u00B6ttet\u00C3\u00A9s alaphelyzetbe \u00C3\u00A1ll\u00C3\u00ADt\u00C3\u00A1sok ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* ZBBC_PERC */
        {"THRESH_ZBBC_PERC_NAME","Nulla puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s sz\u00C3\u00A1zal\u00C3\u00A9kos k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_ZBBC_PERC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be id\u00C5\u0091 sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1hoz, amikor a port nem tudott kereteket k\u00C3\u00BCldeni a pufferj\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s hi\u00C3\u00A1nya miatt.  A \"Nulla puffer "+
                                 "j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PORT_CONG */
        {"THRESH_PORT_CONG_NAME","Port torl\u00C3\u00B3d\u00C3\u00A1si index\u00C3\u00A9nek k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PORT_CONG_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be az \u00C3\u00A1tlagos port torl\u00C3\u00B3d\u00C3\u00A1si indexhez, amely azt a becs\u00C3\u00BClt fokot \u00C3\u00A1br\u00C3\u00A1zolja, amellyel a keret\u00C3\u00A1tvitel puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1sok hi\u00C3\u00A1nya miatt k\u00C3\u00A9sleltetve lett.  "+
                                     "A \"Port torl\u00C3\u00B3d\u00C3\u00A1si index\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PRT_LINK_QUAL_PERC */
        {"THRESH_PRT_LINK_QUAL_PERC_NAME","Kapcsolatmin\u00C5\u0091s\u00C3\u00A9g sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke "},
        {"THRESH_PRT_LINK_QUAL_PERC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be a kapcsol\u00C3\u00B3port becs\u00C3\u00BClt kapcsolatmin\u00C5\u0091s\u00C3\u00A9g\u00C3\u00A9hez."+
                               " A \"Kapcsolatmin\u00C5\u0091s\u00C3\u00A9g sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes "+
                               "kapcsol\u00C3\u00B3portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PRT_ERR_LINK_ITW */
        {"THRESH_PRT_ERR_LINK_ITW_NAME","\u00C3\u0089rv\u00C3\u00A9nytelen kapcsolat \u00C3\u00A1tviteli ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PRT_ERR_LINK_ITW_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azon alkalmak m\u00C3\u00A1sodpercenk\u00C3\u00A9nti \u00C3\u00A1tlagos sz\u00C3\u00A1m\u00C3\u00A1hoz, amikor a port "+
                                        "egy \u00C3\u00A9rv\u00C3\u00A9nytelen \u00C3\u00A1tviteli sz\u00C3\u00B3t \u00C3\u00A9szlelt, mik\u00C3\u00B6zben a kapcsolat nem tapasztalt jelz\u00C3\u00A9st vagy szinkroniz\u00C3\u00A1ci\u00C3\u00B3 veszt\u00C3\u00A9st. "+
                                        "Az \"\u00C3\u0089rv\u00C3\u00A9nytelen kapcsolat \u00C3\u00A1tviteli ar\u00C3\u00A1ny\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PRT_ERR_EX_HI_PERC */
        {"THRESH_PRT_ERR_EX_HI_PERC_NAME","Kiemelked\u00C5\u0091 I/O p\u00C3\u00A1rhuzamoss\u00C3\u00A1gi sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke "},
        {"THRESH_PRT_ERR_EX_HI_PERC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be az I/O m\u00C5\u00B1veletek \u00C3\u00A1tlagos sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1hoz, amelyekn\u00C3\u00A9l "+
                                          "egy DS8000 rendszeren l\u00C3\u00A9v\u00C5\u0091 porton t\u00C3\u00B6bb, mint 1500 nyitott adatcsere (I/O m\u00C5\u00B1velet) volt.  "+
                                          "A \"Kiemelked\u00C5\u0091 I/O p\u00C3\u00A1rhuzamoss\u00C3\u00A1gi sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer "+
                                          "az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PRT_ERR_BUSY_PERC */
        {"THRESH_PRT_ERR_BUSY_PERC_NAME","I/O foglalts\u00C3\u00A1gi sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke "},
        {"THRESH_PRT_ERR_BUSY_PERC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be azon I/O m\u00C5\u00B1veletek \u00C3\u00A1tlagos sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1hoz, amelyek eset\u00C3\u00A9n "+
                                         "egy DS8000 rendszeren l\u00C3\u00A9v\u00C5\u0091 port \"SCSI sor megteltszerver\" vagy \"Foglalt\" \u00C3\u00A1llapotot "+
                                         "adott vissza a kiszolg\u00C3\u00A1l\u00C3\u00B3nak.  Az \"I/O foglats\u00C3\u00A1gi sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer "+
                                         "az egyes portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PRT_ERR_OVRRN_PERC */
        {"THRESH_PRT_ERR_OVRRN_PERC_NAME","I/O t\u00C3\u00BAlfut\u00C3\u00A1si sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke "},
        {"THRESH_PRT_ERR_OVRRN_PERC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be az I/O m\u00C5\u00B1veletek \u00C3\u00A1tlagos sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1hoz, amelyekn\u00C3\u00A9l "+
                                           "egy DS8000 rendszeren l\u00C3\u00A9v\u00C5\u0091 portnak el kellett dobnia a k\u00C3\u00A9r\u00C3\u00A9seket, mert a p\u00C3\u00A1rhuzamos adatcser\u00C3\u00A9k "+
                                           "sz\u00C3\u00A1ma t\u00C3\u00B6bb volt, mint 2000.  Az \"I/O t\u00C3\u00BAlfut\u00C3\u00A1si sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes "+
                                           "portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakkal hasonl\u00C3\u00ADtja \u00C3\u00B6ssze a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PRT_ERR_SEND_ZBC */
        {"THRESH_PRT_ERR_SEND_ZBC_NAME","Nulla k\u00C3\u00BCld\u00C3\u00A9si puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s sz\u00C3\u00A1zal\u00C3\u00A9kos k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PRT_ERR_SEND_ZBC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be az id\u00C5\u0091 sz\u00C3\u00A1zal\u00C3\u00A9k\u00C3\u00A1hoz, amikor egy DS8000 rendszeren l\u00C3\u00A9v\u00C5\u0091 port nem rendelkezett k\u00C3\u00BCld\u00C3\u00A9si j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1ssal, "+
                                          "hogy biztos\u00C3\u00ADtsa a portot a DS8000 rendszeren.  A \"Nulla k\u00C3\u00BCld\u00C3\u00A9si puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes "+
                                          "portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* PRT_ERR_RECV_ZBC */
        {"THRESH_PRT_ERR_RECV_ZBC_NAME","Nulla fogad\u00C3\u00A1si puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1ny\u00C3\u00A1nak k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9ke"},
        {"THRESH_PRT_ERR_RECV_ZBC_DESC","K\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9keket \u00C3\u00A1ll\u00C3\u00ADt be az id\u00C5\u0091 sz\u00C3\u00A1zal\u00C3\u00A9k\u00C3\u00A1hoz, amikor egy DS8000 rendszeren l\u00C3\u00A9v\u00C5\u0091 port nem rendelkezett fogad\u00C3\u00A1si j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1ssal, "+
                                          "hogy biztos\u00C3\u00ADtsa a portot a DS8000 rendszeren.  A \"Nulla fogad\u00C3\u00A1si puffer j\u00C3\u00B3v\u00C3\u00A1\u00C3\u00ADr\u00C3\u00A1s sz\u00C3\u00A1zal\u00C3\u00A9kos ar\u00C3\u00A1nya\" m\u00C3\u00A9r\u00C5\u0091sz\u00C3\u00A1mot a rendszer az egyes "+
                                          "portokhoz tartoz\u00C3\u00B3 k\u00C3\u00BCsz\u00C3\u00B6b\u00C3\u00A9rt\u00C3\u00A9k-hat\u00C3\u00A1rvonalakhoz hasonl\u00C3\u00ADtja a gy\u00C5\u00B1jt\u00C3\u00A9si id\u00C5\u0091tartamokban."},

        /* Generic Thresholds Report item descriptions */
        {"THRESH_ENABLED_YES","igen"},
        {"THRESH_ENABLED_NO","nem "},

    };
    /**
     * Returns the static contents array itself rather than a copy, so every instance and every
     * caller sees the same rows. Editing an element through the returned reference changes the
     * table for the whole program, though a bundle whose map is already built keeps its old
     * values. Row order only matters when a key repeats, because the row read last wins.
     */
    public Object [][] getContents() {
        return contents;
    }

}
