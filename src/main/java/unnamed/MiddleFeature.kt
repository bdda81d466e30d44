package unnamed

/** The home page's middle grid feature (see [MiddleFeatureItem]). */
typealias MiddleFeature = MiddleFeatureItem
