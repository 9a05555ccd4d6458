/*
 * Mutable holder of a scan record, some text, a count starting at zero, and an index.
 */
package app.settings;

import app.data.ScanRecord;

public final class ViewState
	{
		public ScanRecord data;
		public String text;
		public int count = 0;
		public int index;
	}
