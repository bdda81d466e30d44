package unnamed

/** 首页底部的宫格工具（见 [BottomToolItem]）。 */
typealias BottomTool = BottomToolItem
