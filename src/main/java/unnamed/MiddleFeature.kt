package unnamed

/** 首页中部网格的功能项（见 [MiddleFeatureItem]）。 */
typealias MiddleFeature = MiddleFeatureItem
