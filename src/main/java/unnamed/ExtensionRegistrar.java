package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Adds protobuf extensions to an {@link ExtensionRegistryLite}, so that parsing with that registry reads them.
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
