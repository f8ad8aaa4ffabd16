/*
 * Orders File objects by last-modified time, oldest first, so stored requests can be replayed in
 * write order.
 */
package app.analytics;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		File filea = (File)o1;
		File fileb = (File)o2;
		// Comparing boxed longs avoids the overflow that subtracting and casting to int could
		// cause; non-File arguments throw ClassCastException.
		return Long.valueOf(filea.lastModified()).compareTo(fileb.lastModified());
	}
}
