package unnamed;

/**
 * 下载辅助类的基类。
 */
public abstract class BaseDownloadHelper {
}
