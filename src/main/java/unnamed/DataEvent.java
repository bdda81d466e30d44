package unnamed;

/**
 * An event that carries a data object.
 */
public class DataEvent implements Event {

    private final Object data;

    public DataEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
