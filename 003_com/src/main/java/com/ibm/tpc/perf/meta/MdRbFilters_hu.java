/*
 * Supplies the Hungarian text for performance-threshold filters as key/value pairs that
 * java.util.ResourceBundle looks up by key. The table holds 24 rows, one _NAME row and one _DESC
 * row for each of 12 filter keys. getContents hands the static table to ListResourceBundle, which
 * reads it on the first lookup and builds its own key map. Every later getString or getObject call
 * is answered from that map, so the class keeps no state of its own beyond the static array.
 * ResourceBundle.getBundle selects this class when the requested locale is Hungarian.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding the suffix _hu to the base name in this
 * package, so renaming or moving the class would make a Hungarian lookup silently fall back to
 * another bundle. getBundle creates the instance through the implicit public no-argument
 * constructor. A key that is not in this table is passed to the parent bundle if getBundle
 * attached one. If no bundle in the chain has the key, getString throws MissingResourceException.
 */
public class MdRbFilters_hu extends ListResourceBundle
{
	/**
	 * Each row is a {key, value} pair and the key must be a String. On the first lookup
	 * ListResourceBundle copies the rows into a hash map in order, so a repeated key keeps only
	 * its last value, and a null key or value throws NullPointerException at that point. The keys
	 * must match those used by callers and by the other locale bundles. The Italian bundle uses
	 * the same 24 keys in the same order. Some filters differ only by their key suffix:
	 * FILTER_ARRAY_IOS_READ and FILTER_ARRAY_IOS_READ2 are distinct keys, each with its own NAME
	 * and DESC row. FILTER_PORT_TOT_IO_RATE1 to RATE3 likewise give three separate filters.
	 */
	static final Object contents[][] = {
		{"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME",
		"Sorozatos I/O sz\u00c3\u00a1zal\u00c3\u00a9k sz\u00c5\u00b1r\u00c5\u0091je"},
		{"FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a t\u00c3\u00a1rol\u00c3\u00a1si t\u00c3\u00b6mb\u00c3\u00b6k \"Sorozatos I/O sz\u00c3\u00a1zal\u00c3\u00a9k\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1m\u00c3\u00a1hoz.  A rendszer minden \"Lemezhaszn\u00c3\u00a1lat sz\u00c3\u00a1zal\u00c3\u00a9kos \u00c3\u00a9rt\u00c3\u00a9ke k\u00c3\u00bcsz\u00c3\u00b6b\u00c3\u00a9rt\u00c3\u00a9ke\" s\u00c3\u00a9rt\u00c3\u00a9st figyelmen k\u00c3\u00adv\u00c3\u00bcl hagy, amikor a sz\u00c5\u00b1r\u00c5\u0091felt\u00c3\u00a9tel fenn\u00c3\u00a1ll."},
		{"FILTER_VOL_WR_CACHE_DEL_IO_NAME", 
		"\u00c3\u008dr\u00c3\u00a1si gyors\u00c3\u00adt\u00c3\u00b3t\u00c3\u00a1r k\u00c3\u00a9sleltet\u00c3\u00a9si I/O sebess\u00c3\u00a9g sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_VOL_WR_CACHE_DEL_IO_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a t\u00c3\u00a1rol\u00c3\u00a1si vez\u00c3\u00a9rl\u00c5\u0091k\"\u00c3\u008dr\u00c3\u00a1si gyors\u00c3\u00adt\u00c3\u00b3t\u00c3\u00a1r k\u00c3\u00a9sleltet\u00c3\u00a9si I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A rendszer minden \"\u00c3\u008dr\u00c3\u00a1si gyors\u00c3\u00adt\u00c3\u00b3t\u00c3\u00a1r k\u00c3\u00a9sleltet\u00c3\u00a9si I/O sebess\u00c3\u00a9g\" s\u00c3\u00a9rt\u00c3\u00a9st figyelmeztet\u00c3\u00a9st figyelmen k\u00c3\u00adv\u00c3\u00bcl hagy, amikor a sz\u00c5\u00b1r\u00c5\u0091felt\u00c3\u00a9tel fenn\u00c3\u00a1ll."},
		{"FILTER_ARRAY_IOS_READ_NAME", 
		"H\u00c3\u00a1tt\u00c3\u00a9r olvas\u00c3\u00a1si I/O sebess\u00c3\u00a9g sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_ARRAY_IOS_READ_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a t\u00c3\u00b6mb\u00c3\u00b6k \u00c3\u00a9s Mdisk lemezek \"H\u00c3\u00a1tt\u00c3\u00a9r olvas\u00c3\u00a1si I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A rendszer minden \"H\u00c3\u00a1tt\u00c3\u00a9r olvas\u00c3\u00a1s v\u00c3\u00a1laszid\u00c5\u0091\" s\u00c3\u00a9rt\u00c3\u00a9st figyelmen k\u00c3\u00adv\u00c3\u00bcl hagy, amikor a sz\u00c5\u00b1r\u00c5\u0091felt\u00c3\u00a9tel fenn\u00c3\u00a1ll."},
		{"FILTER_ARRAY_IOS_WRITE_NAME", 
		"H\u00c3\u00a1tt\u00c3\u00a9r \u00c3\u00adr\u00c3\u00a1s I/O sebess\u00c3\u00a9ge sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_ARRAY_IOS_WRITE_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a t\u00c3\u00b6mb\u00c3\u00b6k \u00c3\u00a9s MDisk lemezek \"H\u00c3\u00a1tt\u00c3\u00a9r \u00c3\u00adr\u00c3\u00a1s I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A rendszer minden \"H\u00c3\u00a1tt\u00c3\u00a9r \u00c3\u00adr\u00c3\u00a1s v\u00c3\u00a1laszid\u00c5\u0091 k\u00c3\u00bcsz\u00c3\u00b6be\" s\u00c3\u00a9rt\u00c3\u00a9st figyelmen k\u00c3\u00adv\u00c3\u00bcl hagy, amikor a sz\u00c5\u00b1r\u00c5\u0091felt\u00c3\u00a9tel fenn\u00c3\u00a1ll."},
		{"FILTER_ARRAY_IOS_READ2_NAME", 
		"H\u00c3\u00a1tt\u00c3\u00a9r olvas\u00c3\u00a1si I/O sebess\u00c3\u00a9g sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_ARRAY_IOS_READ2_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a t\u00c3\u00b6mb\u00c3\u00b6k \u00c3\u00a9s Mdisk lemezek \"H\u00c3\u00a1tt\u00c3\u00a9r olvas\u00c3\u00a1si I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A rendszer minden \"H\u00c3\u00a1tt\u00c3\u00a9r olvas\u00c3\u00a1s sorban\u00c3\u00a1ll\u00c3\u00a1si id\u00c5\u0091 k\u00c3\u00bcsz\u00c3\u00b6be\" s\u00c3\u00a9rt\u00c3\u00a9st figyelmen k\u00c3\u00adv\u00c3\u00bcl hagy, amikor a sz\u00c5\u00b1r\u00c5\u0091felt\u00c3\u00a9tel fenn\u00c3\u00a1ll."},
		{"FILTER_ARRAY_IOS_WRITE2_NAME", 
		"H\u00c3\u00a1tt\u00c3\u00a9r \u00c3\u00adr\u00c3\u00a1s I/O sebess\u00c3\u00a9ge sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_ARRAY_IOS_WRITE2_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a t\u00c3\u00b6mb\u00c3\u00b6k \u00c3\u00a9s MDisk lemezek \"H\u00c3\u00a1tt\u00c3\u00a9r \u00c3\u00adr\u00c3\u00a1s I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A rendszer minden \"H\u00c3\u00a1tt\u00c3\u00a9r \u00c3\u00adr\u00c3\u00a1s sorban\u00c3\u00a1ll\u00c3\u00a1si id\u00c5\u0091 k\u00c3\u00bcsz\u00c3\u00b6be\" s\u00c3\u00a9rt\u00c3\u00a9st figyelmen k\u00c3\u00adv\u00c3\u00bcl hagy, amikor a sz\u00c5\u00b1r\u00c5\u0091felt\u00c3\u00a9tel fenn\u00c3\u00a1ll."},
		{"FILTER_ARRAY_IOS_TOTAL_NAME", 
		"Teljes h\u00c3\u00a1tt\u00c3\u00a9r I/O sebess\u00c3\u00a9g sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_ARRAY_IOS_TOTAL_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be az MDisk lemezek \"Teljes h\u00c3\u00a1tt\u00c3\u00a9r I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A rendszer minden \"Teljes h\u00c3\u00a1tt\u00c3\u00a9r v\u00c3\u00a1laszid\u00c5\u0091 k\u00c3\u00bcsz\u00c3\u00b6b\u00c3\u00a9rt\u00c3\u00a9k\" s\u00c3\u00a9rt\u00c3\u00a9st figyelmen k\u00c3\u00adv\u00c3\u00bcl hagy, amikor a sz\u00c5\u00b1r\u00c5\u0091felt\u00c3\u00a9tel fenn\u00c3\u00a1ll."},
		{"FILTER_IOG_IOS_TOTAL_NAME", 
		"Teljes I/O sebess\u00c3\u00a9g sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_IOG_IOS_TOTAL_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be az I/O csoportok \"Teljes I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  B\u00c3\u00a1rmely \"Nem kedvelt csom\u00c3\u00b3pont sz\u00c3\u00a1zal\u00c3\u00a9kos haszn\u00c3\u00a1lati ar\u00c3\u00a1nyi k\u00c3\u00bcsz\u00c3\u00b6be\" s\u00c3\u00a9rt\u00c3\u00a9st figyelmen k\u00c3\u00adv\u00c3\u00bcl hagy, amikor a sz\u00c5\u00b1r\u00c5\u0091felt\u00c3\u00a9tel fenn\u00c3\u00a1ll."},
		{"FILTER_PORT_CONG_SEND_BNDW_NAME", 
		"Port k\u00c3\u00bcld\u00c3\u00a9si s\u00c3\u00a1vsz\u00c3\u00a9less\u00c3\u00a9g sz\u00c3\u00a1zal\u00c3\u00a9kos ar\u00c3\u00a1ny sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_PORT_CONG_SEND_BNDW_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a \"Port k\u00c3\u00bcld\u00c3\u00a9si s\u00c3\u00a1vsz\u00c3\u00a9less\u00c3\u00a9g sz\u00c3\u00a1zal\u00c3\u00a9kos ar\u00c3\u00a1nya\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A rendszer minden \"Porttorl\u00c3\u00b3d\u00c3\u00a1si index k\u00c3\u00bcsz\u00c3\u00b6b\u00c3\u00a9rt\u00c3\u00a9k\" s\u00c3\u00a9rt\u00c3\u00a9st figyelmen k\u00c3\u00adv\u00c3\u00bcl hagy, amikor a sz\u00c5\u00b1r\u00c5\u0091felt\u00c3\u00a9tel fenn\u00c3\u00a1ll."},
		{"FILTER_PORT_TOT_IO_RATE1_NAME", 
		"Teljes port I/O sebess\u00c3\u00a9g sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_PORT_TOT_IO_RATE1_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a portok \"Teljes port I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A sz\u00c5\u00b1r\u00c5\u0091 felt\u00c3\u00a9telek teljes\u00c3\u00bcl\u00c3\u00a9sekor a rendszer nem veszi figyelembe a \"Port sz\u00c3\u00a9ls\u00c5\u0091s\u00c3\u00a9ges I/O p\u00c3\u00a1rhuzamoss\u00c3\u00a1g sz\u00c3\u00a1zal\u00c3\u00a9k k\u00c3\u00bcsz\u00c3\u00b6b\u00c3\u00a9rt\u00c3\u00a9k\" megs\u00c3\u00a9rt\u00c3\u00a9seket. "},
		{"FILTER_PORT_TOT_IO_RATE2_NAME", 
		"Teljes port I/O sebess\u00c3\u00a9g sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_PORT_TOT_IO_RATE2_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a portok \"Teljes port I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A sz\u00c5\u00b1r\u00c5\u0091 felt\u00c3\u00a9telek teljes\u00c3\u00bcl\u00c3\u00a9sekor a rendszer nem veszi figyelembe a \"Port I/O foglalts\u00c3\u00a1gi sz\u00c3\u00a1zal\u00c3\u00a9k k\u00c3\u00bcsz\u00c3\u00b6b\u00c3\u00a9rt\u00c3\u00a9k\" megs\u00c3\u00a9rt\u00c3\u00a9seket. "},
		{"FILTER_PORT_TOT_IO_RATE3_NAME", 
		"Teljes port I/O sebess\u00c3\u00a9g sz\u00c5\u00b1r\u00c5\u0091"},
		{"FILTER_PORT_TOT_IO_RATE3_DESC", 
		"Sz\u00c5\u00b1r\u00c5\u0091t \u00c3\u00a1ll\u00c3\u00adt be a portok \"Teljes port I/O sebess\u00c3\u00a9g\" m\u00c3\u00a9r\u00c5\u0091sz\u00c3\u00a1ma alapj\u00c3\u00a1n.  A sz\u00c5\u00b1r\u00c5\u0091 felt\u00c3\u00a9telek teljes\u00c3\u00bcl\u00c3\u00a9sekor a rendszer nem veszi figyelembe a \"Port I/O t\u00c3\u00balfut\u00c3\u00a1si sz\u00c3\u00a1zal\u00c3\u00a9k k\u00c3\u00bcsz\u00c3\u00b6b\u00c3\u00a9rt\u00c3\u00a9k\" megs\u00c3\u00a9rt\u00c3\u00a9seket. "}
	};

	/**
	 * Returns the static array itself rather than a copy, so every instance shares the same rows.
	 * ListResourceBundle calls this method once, inside its synchronized lookup-building step, and
	 * then answers from its own map. For that reason, a change made to the array after the first
	 * lookup would not show up in later getString results from the same bundle instance. The
	 * two-column shape returned here is the form ListResourceBundle requires: column 0 holds the
	 * key and column 1 holds the value.
	 */
	@Override
	public Object[][] getContents() { return contents; }
}
