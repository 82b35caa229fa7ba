/*
 * Builds a DB2 MERGE script that adds the OUIs listed for one vendor in a local OUI text file but
 * not yet stored in T_RES_OUI. main takes six positional arguments and passes them to the
 * constructor, then calls run. run first gathers the OUIs already recorded for the vendor, then
 * scans the file for "(base 16)" lines containing the vendor alias and writes one VALUES row for
 * each new OUI. The generated MERGE inserts a row only when no existing row has the same oui.
 */
package com.syrerio.itsrm.tools.oui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OuiUpdateGenerator {
	String vendor = null;
	String user = null;
	String pword = null;
	String server = null;
	String dbName = null;
	String outputFileName = null;
	String vendorAlias = null;

	// we need to map some vendors to their vendor name for searching in the OUI file
	static HashMap<String, String> vendorAliasMap = new HashMap<String, String>();
	static {
		vendorAliasMap.put("Cisco", "Cisco Systems, Inc");
	}
	
	public OuiUpdateGenerator(String user, String pword,  String server, String dbName, String outputFilename, String vendor) {
		this.user = user;
		this.pword = pword;
		this.server = server;
		this.dbName = dbName;
		this.outputFileName = outputFilename;
		this.vendor = vendor;
		// Lines in the file are matched by the alias, but rows are written with the plain vendor
		// name; for example, "Cisco" matches "Cisco Systems, Inc" lines and still writes 'Cisco'.
		// A vendor with no map entry is used as its own alias.
		this.vendorAlias = vendorAliasMap.get(this.vendor) != null ? vendorAliasMap.get(this.vendor) : this.vendor;

	}
	public void run() {
		Set<String> knownOUIs = new HashSet<String>();
		try {
			PrintWriter writer = null;

			// for Brocade we want OUIs for multiple vendor
			List<String> vendors = new ArrayList<String>();
			vendors.add(vendor);
			// For Brocade, OUIs stored under these other vendor names also count as known, so they
			// are not emitted again as Brocade rows.
			if (vendor.equalsIgnoreCase("Brocade")) {
				vendors.add("Cnt");
				vendors.add("McData");
				vendors.add("McData2");
			}

			for (String v : vendors) {
				try {
					Class.forName("com.ibm.db2.jcc.DB2Driver");
					// A new connection is opened for each vendor. If a query fails, the error is
					// printed and the loop goes on, so that vendor's OUIs are missing from the
					// known set.
					Connection con = DriverManager.getConnection("jdbc:db2://" + server + ":50000/"
									+ dbName + ":currentSchema=TPC;", user,
							pword);

					PreparedStatement stmt = con.prepareStatement("SELECT oui FROM t_res_oui WHERE vendor = ?");
					stmt.setString(1, v);

					ResultSet rs;

					rs = stmt.executeQuery();

					while (rs.next()) {
						knownOUIs.add(rs.getString(1));
					}

					rs.close();
					con.close();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}// end of vendor loop over all vendors for Brocade

			// load all oui.
			writer = new PrintWriter(outputFileName, "UTF-8");

			writer.println("\t\t\tmerge into T_RES_OUI o");
			writer.println("\t\t    using table ( values ");

			String BASE_16 ="(base 16)";
			File allOUIs = new File("c:\\OUIs\\oui.txt");

			BufferedReader in = new BufferedReader(new FileReader(allOUIs));
			String line = null;

			String oui;
			String[] parts=null;
			boolean isfirst = true;
			while ((line = in.readLine()) != null) {

				line = line.trim();
				if (!line.isEmpty()) {
					if (line.contains(BASE_16) && line.contains(this.vendorAlias)) {
						// The first token is taken as the OUI and compared exactly, as written,
						// with the values read from the database.
						parts = line.split("\\s+");// split on white space

						if (parts != null && parts.length > 0) {
							oui = parts[0];

							if (!knownOUIs.contains(oui)) {
								// Only the first emitted row has no leading comma, which keeps the
								// VALUES list properly comma-separated.
								if (isfirst) {
									writer.println("\t\t                         ('" + oui + "','" + this.vendor + "')");
									isfirst = false;
								} else {
									writer.println("\t\t                         ,('" + oui + "','" + this.vendor + "')");
								}
							}   
						}
					}
				}

			}
			writer.println("\t\t\t) n (oui, vendor)");
			writer.println("\t\t    on (n.oui = o.oui)");
			writer.println("\t\t    when not matched then");
			writer.println("\t\t            insert (oui, vendor) values (n.oui, n.vendor)");
			writer.println("\t\t;\t");

			in.close();
			writer.close();

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	
	public static void main(String args[]) {

		String user = args[0];
		String pword = args[1];

		String server = args[2];
		String dbName = args[3];

		String outputFilename = args[4];

		String vendor = args[5];
		// Backslashes in the output path become forward slashes before the file is opened.
		outputFilename = outputFilename.replaceAll("\\\\", "/");
		
		OuiUpdateGenerator ouiGen = new OuiUpdateGenerator(user,pword,server,dbName,outputFilename,vendor);
		ouiGen.run();
	}

	
}
