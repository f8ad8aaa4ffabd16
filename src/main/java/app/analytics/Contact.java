/*
 * Holds the contact's push token, Guid and attribute map, seeded from stored preferences. The
 * field initializers and the constructor read Prefs, so a Contact can only be built after the
 * manager is started. addAll merges entries into the map and records the time in
 * contactLastUpdateDate.
 */
package app.analytics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.time.LocalDateTime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public final class Contact {
	public String pushToken = Prefs.getPref("vCKwYHeI4MFTaRk");
	public String contactGuid = Prefs.getContactGuid();
	public HashMap<String, Object> data;

	public Contact() {
		Gson gson = new Gson();
		String temp = Prefs.getPref("diContact");
		// Gson parses empty or missing diContact text to null, which falls back to an empty map.
		HashMap<String, Object> data = (HashMap<String, Object>) gson.fromJson(temp, TypeToken.get((new StringObjectMapToken()).getType()));
		if (data == null) {
			data = new HashMap<>();
		}

		this.addAll(data);
		String temp1 = Prefs.getPref("contactLastUpdateDate");
		if (temp1.isEmpty()) {
			LocalDateTime.now();
		} else {
			LocalDateTime.parse(temp1);
		}
	}

	public final void addAll(HashMap<String, Object> datas) {
		if (this.data == null) {
			this.data = new HashMap<>();
		}

		Set<Entry<String, Object>> entry = datas.entrySet();
		Iterator<Entry<String, Object>> iterator = entry.iterator();

		while (iterator.hasNext()) {
			Entry<String, Object> item = iterator.next();
			// Existing keys are overwritten, so for duplicate keys the incoming value wins.
			this.data.put(item.getKey(), item.getValue());
		}

		Prefs.setPref("contactLastUpdateDate", LocalDateTime.now().toString());
	}
}
