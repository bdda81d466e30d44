/*
 * Builds, once at class initialization, a set of qualified names from six built-in simple names
 * and exposes it through a singleton instance.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class BuiltinFqNames {
    @NotNull
    public static final BuiltinFqNames INSTANCE;
    @NotNull
    private static final Set<QualifiedName> fqNames;

    static {
        BuiltinFqNames instance = new BuiltinFqNames();
        INSTANCE = instance;
        // Inserting into the LinkedHashSet keeps this listing order for iteration and drops any
        // name that maps to an equal QualifiedName.
        Iterable names = CollectionsKt.listOf(new SimpleName[]{BuiltinNames.ANY, BuiltinNames.ARRAY, BuiltinNames.CHAR_ARRAY, BuiltinNames.CHAR, BuiltinNames.BOOLEAN, BuiltinNames.STRING});
        Collection collection = (Collection)(new LinkedHashSet());
        Iterator iterator = names.iterator();

        while(iterator.hasNext()) {
            SimpleName name = (SimpleName)iterator.next();
            QualifiedName fqName = QualifiedName.of(name);
            collection.add(fqName);
        }

        fqNames = (Set)collection;
    }

    private BuiltinFqNames() {
    }

    @NotNull
    public final Set<QualifiedName> getFqNames() {
        // Returns the same set instance on every call.
        return fqNames;
    }
}
