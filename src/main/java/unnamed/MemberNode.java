package unnamed;

/**
 * A declaration that is a member of a class or package.
 */
public interface MemberNode {
}
