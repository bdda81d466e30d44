/*
 * Layout node that copies a BaseLayout's identifying fields and also carries tree position,
 * padding, location, size, type and visibility, but serializes only its position and size to JSON.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LayoutNode extends BaseLayout {

   /**
    * Starts as an empty list, so children can be added without a null check.
    */
   public List<LayoutNode> children = new ArrayList<>();
   public int depth;
   public int index;
   public int[] padding;
   public int[] location;
   public int width;
   public int height;
   public int type;
   public boolean visible;

   public LayoutNode(BaseLayout view) {
      super(
         view.viewId,
         view.viewClass,
         view.text,
         view.contentDesc,
         view.resourceName,
         view.tag,
         view.viewPath,
         view.elementPath,
         view.extra
      );

      viewId = view.viewId;
      viewClass = view.viewClass;
      elementPath = view.elementPath;
      viewPath = view.viewPath;
   }

   public JSONObject toJson() {
      try {
         JSONObject obj = new JSONObject();
         // x and y are written only when location holds at least two entries, e.g. {10, 20} gives
         // x=10 and y=20; width and height are always written, and null is returned if any put
         // throws.
         if (location != null && location.length > 1) {
            obj.put("x", location[0]);
            obj.put("y", location[1]);
         }
         obj.put("width", width);
         obj.put("height", height);
         return obj;
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return null;
   }

}
