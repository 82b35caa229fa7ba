package com.syrerio.itsrm.tools.repositorycopy;

/**
 * Thread to process the export selections
 *
 */
class ImportExportClosure2 extends SwingWorker {
	
	ImportExportClosure2(final ImportExport dlg) {
	}
	
	/**
	 * Process the export selections
	 */
	public Object construct() {
		// Same pattern as the import worker, with the same ignored dlg argument; construct always
		// returns null.
		Export expDs = new Export(ImportExport.ieMain);
		Object ret = null;
		
		expDs.execute(ImportExport.ieMain.tablist);
		return ret;
	}
}
