package di

/**
 * Identifiers of the app at the identity/analytics SDK. The tree holds no values for them: each is
 * read from a system property (foodbasics.calsato.<name>), empty when unset.
 */
object AppConstants {
    @JvmField val applicationId: Lazy<String> = setting("applicationId")
    @JvmField val authKeyId: Lazy<String> = setting("authKeyId")
    @JvmField val authKeyValue: Lazy<String> = setting("authKeyValue")
    @JvmField val idProject: Lazy<String> = setting("idProject")

    /**
     * Each property is read once, on first access; later changes to it are not seen.
     */
    private fun setting(name: String): Lazy<String> = lazy { System.getProperty("foodbasics.calsato.$name", "") }
}
