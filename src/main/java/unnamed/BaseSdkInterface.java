package unnamed;

/**
 * SDK 各接口的基接口。
 */
public interface BaseSdkInterface {
}
