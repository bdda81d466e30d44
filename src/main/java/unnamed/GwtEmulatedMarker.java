package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * 标记GWT仿真类。
 */
@GwtCompatible(emulated = true)
public abstract class GwtEmulatedMarker {}
