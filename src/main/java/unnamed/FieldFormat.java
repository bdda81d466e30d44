package unnamed;

import java.util.List;

/**
 * 一个上报事件（或公共头部）的格式：其名称及其字段，按字段
 * 写入的顺序。
 */
public class FieldFormat {

    /** 字段可能的类型 */
    public enum Type {
        BYTE,
        SHORT,
        INT,
        LONG,
        STRING
    }

    /** 一个字段：其值在事件 params 中的 key，以及其类型 */
    public static class Field {
        public final String key;
        public final Type type;

        public Field(String key, Type type) {
            this.key = key;
            this.type = type;
        }
    }

    public final String name;
    public final List<Field> fields;

    public FieldFormat(String name, List<Field> fields) {
        this.name = name;
        this.fields = fields;
    }
}
