/*
 * Static pass-through helpers that each return one of four raw Maps from a MapHolder by calling
 * the matching method on it.
 */
package unnamed;

import java.util.Map;

public final class MapAccessor {

  public static Map getPrimaryMap(MapHolder mapHolder) {
    return mapHolder.primaryMap();
  }

  public static Map getSecondaryMap(MapHolder mapHolder) {
    return mapHolder.secondaryMap();
  }

  public static Map getAuxiliaryMap(MapHolder mapHolder) {
    return mapHolder.auxiliaryMap();
  }

  public static Map getExtraMap(MapHolder mapHolder) {
    return mapHolder.extraMap();
  }
}
