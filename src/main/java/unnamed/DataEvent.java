package unnamed;

/**
 * 携带一个数据对象的事件。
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
