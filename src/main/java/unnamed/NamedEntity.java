/*
 * A ModelElement that must report a non-null name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface NamedEntity extends ModelElement {
   @NotNull
   String getName();
}
