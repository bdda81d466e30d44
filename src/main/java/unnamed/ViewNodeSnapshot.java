/*
 * Extends a layout node with grid fields: row and column counts, cell bounds and indices, and x
 * and y scale. It takes over the source node's location, size, web flag, index, depth and padding.
 */
package unnamed;

public class ViewNodeSnapshot extends LayoutNode {
    public int columnCount;
    public int[][] cellBounds;
    public int[][] cellIndices;
    public double scaleX;
    public double scaleY;
    public int rowCount;

    public ViewNodeSnapshot(LayoutNode node) {
        super(node);
        this.location = node.location;
        this.width = node.width;
        this.height = node.height;
        this.isWeb = node.isWeb;
        this.index = node.index;
        this.depth = node.depth;
        this.padding = node.padding;
    }
}
