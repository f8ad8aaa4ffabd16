package listeners;

/**
 * Receives the contact GUID of a GetGuid call; an empty string means the call failed.
 */
public interface GuidListener {
	/**
	 * Check for an empty string before using the value as a GUID.
	 */
	void onGuidReceived(String guid);
}
