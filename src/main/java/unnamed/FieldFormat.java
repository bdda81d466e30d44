package unnamed;

import java.util.List;

/**
 * The format of one report event (or of the common header): its name and its fields, in the order they are
 * written.
 */
public class FieldFormat {

    /** The types a field can have. */
    public enum Type {
        BYTE,
        SHORT,
        INT,
        LONG,
        STRING
    }

    /** One field: the key of its value in the event's params, and its type. */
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
