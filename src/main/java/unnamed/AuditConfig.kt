package unnamed

/**
 * 应用是否运行在审核（商店审核）模式，该模式下不显示广告。
 */
object AuditConfig {
    @Volatile
    var isAuditEnabled: Boolean = false
}
