package unnamed;

import java.io.Serializable;

/**
 * 附加信息上报的数据基类，子类声明要上报的字段
 */
public class ExtraInfoBean implements Serializable {
}
