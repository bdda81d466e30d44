package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * 把 protobuf 扩展加入 {@link ExtensionRegistryLite}，使用该注册表解析时会读取它们。
 */
public final class ExtensionRegistrar {

    private final ExtensionRegistryLite registry;

    public ExtensionRegistrar(ExtensionRegistryLite registry) {
        this.registry = registry;
    }

    public void add(GeneratedMessageLite.GeneratedExtension<?, ?> extension) {
        registry.add(extension);
    }
}
