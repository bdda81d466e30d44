package unnamed

/**
 * Whether the app runs in audit (store review) mode, where it shows no ads.
 */
object AuditConfig {
    @Volatile
    var isAuditEnabled: Boolean = false
}
