package unnamed;

/**
 * 作为类或包成员的声明。
 */
public interface MemberNode {
}
