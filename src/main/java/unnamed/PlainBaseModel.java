package unnamed;

import com.obraren.sceneadsdk.base.net.BaseModel;

/**
 * 服务器应答的数据模型。
 */
public final class PlainBaseModel extends BaseModel {
}
