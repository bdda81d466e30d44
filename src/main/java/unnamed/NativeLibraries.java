package unnamed;

/**
 * 加载 native 库：由 {@link Loader} 进行系统调用。
 */
public final class NativeLibraries {

    private NativeLibraries() {
    }

    public interface Loader {
        void loadLibrary(String libName);

        void loadPath(String absLibraryName);

        String mapLibraryName(String libraryName);

        String unmapLibraryName(String mappedLibraryName);

        String[] getSupportedAbis();
    }
}
