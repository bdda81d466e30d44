package unnamed;

/**
 * Loading of native libraries: {@link Loader} does the system calls.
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
