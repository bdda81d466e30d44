/*
 * Declaration node that reports whether it is inner and lists its child declarations, and that
 * list is never null.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface InnerDeclaration extends DeclarationNode, VisibilityHolder, MemberNode, SelfTyped<InnerDeclaration> {
  boolean isInner();

  @NotNull
  List<ChildDeclaration> getChildren();
}
