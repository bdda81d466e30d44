/*
 * Flattens a PreloadConfig into a list of items ordered by their sort value, with Lombok
 * generating the accessors, equality and hashing, while toString is written by hand.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class PreloadItemInfo {

   private int id;
   private String downloadUrl;
   private String packageName;
   private String appName;
   private String adSourceId;
   private int typeId;
   private int sort;

   /**
    * Returns an empty list, never null, when the config or its list is null.
    */
   public static List<PreloadItemInfo> fromPreloadConfig(PreloadConfig preloadConfig) {

      List<PreloadItemInfo> preloadItemInfoList = new ArrayList<>();

      if (preloadConfig != null && preloadConfig.getList() != null) {
         List<PreloadConfig.PreloadItem> preloadItemList = preloadConfig.getList();
         for (int i = 0; i < preloadItemList.size(); i++) {
            PreloadConfig.PreloadItem preloadItem = preloadItemList.get(i);
            PreloadConfig.Launch launch = preloadItem.getLaunch();
            // Items lacking a launch or a launch parameter are dropped without notice, so the
            // result can be shorter than the config list.
            if (launch != null) {
               PreloadConfig.LaunchParam launchParam = launch.getParam();
               if (launchParam != null) {
                  PreloadItemInfo preloadItemInfo = new PreloadItemInfo();
                  preloadItemInfo.setPackageName(launchParam.getPackageName());
                  preloadItemInfo.setDownloadUrl(launchParam.getDownloadUrl());
                  preloadItemInfo.setAppName(launchParam.getAppName());
                  preloadItemInfo.setSort(preloadItem.getSort());
                  preloadItemInfo.setAdSourceId(preloadItem.getAdSourceId());
                  // The type id comes from the launch, while id, sort and ad source come from the
                  // item itself, and package, URL and app name from the launch parameter.
                  preloadItemInfo.setTypeId(launch.getTypeId());
                  preloadItemInfo.setId(preloadItem.getId());
                  preloadItemInfoList.add(preloadItemInfo);
               }
            }
         }
      }
      // 优先级排序
      Collections.sort(preloadItemInfoList, (o1, o2) -> o1.getSort() - o2.getSort());
      // The list has just been sorted ascending by sort, e.g. sorts 3, 1, 2 come back as 1, 2, 3;
      // Collections.sort is stable, so items with equal sort keep their config order.
      return preloadItemInfoList;
   }

   @Override
   public String toString() {
      // Joins the fields in a fixed order, id through sort, each preceded by a decoded label, with
      // one more label at the end.
      return StringDecoder.decode("") + getId() + StringDecoder.decode("") + getDownloadUrl()
            + StringDecoder.decode("") + getPackageName() + StringDecoder.decode("") + getAppName()
            + StringDecoder.decode("") + getAdSourceId() + StringDecoder.decode("") + getTypeId()
            + StringDecoder.decode("") + getSort() + StringDecoder.decode("");
   }
}
