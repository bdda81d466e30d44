package unnamed;

import com.obraren.sceneadsdk.base.net.BaseModel;

/**
 * A data model of a server answer (see {@link PlainBaseModel}).
 */
public class BaseModel2 extends BaseModel {
}
