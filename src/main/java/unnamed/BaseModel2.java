package unnamed;

import com.obraren.sceneadsdk.base.net.BaseModel;

/**
 * 服务器应答的数据模型（见 {@link PlainBaseModel}）。
 */
public class BaseModel2 extends BaseModel {
}
