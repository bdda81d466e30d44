package unnamed

/** The home page's bottom grid tool (see [BottomToolItem]). */
typealias BottomTool = BottomToolItem
