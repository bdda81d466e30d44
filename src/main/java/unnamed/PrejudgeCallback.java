package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

/**
 * 自然量预判结果
 */
public interface PrejudgeCallback {
    void onResult(PrejudgeNatureBean data);
}
