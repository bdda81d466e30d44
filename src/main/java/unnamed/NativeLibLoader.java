/*
 * Loads native libraries through System.loadLibrary and System.load, converts between plain
 * library names and lib-prefixed .so file names, and reports the ABIs the device supports.
 */
package unnamed;

import android.os.Build;

public final class NativeLibLoader implements NativeLibraries.Loader {

    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }

    @Override
    public void loadPath(String absLibraryName) {
        System.load(absLibraryName);
    }

    @Override
    public String mapLibraryName(String libraryName) {
        // Names already in lib*.so form pass through unchanged, so mapping "libfoo.so" again does
        // not produce "liblibfoo.so.so".
        if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            return libraryName;
        }
        return System.mapLibraryName(libraryName);
    }

    @Override
    public String unmapLibraryName(String mappedLibraryName) {
        // Strips three characters from each end, e.g. "libfoo.so" becomes "foo"; names shorter
        // than six characters make substring throw.
        return mappedLibraryName.substring(3, mappedLibraryName.length() - 3);
    }

    @Override
    public String[] getSupportedAbis() {
        // API 21 and later use SUPPORTED_ABIS; older devices fall back to CPU_ABI, plus CPU_ABI2
        // when that value is non-empty.
        if (Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS;
        }
        String abi2 = Build.CPU_ABI2;
        return StringUtil.isEmpty(abi2) ? new String[]{Build.CPU_ABI} : new String[]{Build.CPU_ABI, abi2};
    }


}
