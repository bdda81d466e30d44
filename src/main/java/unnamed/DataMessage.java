/*
 * Mutable holder that pairs an int code with an optional typed payload. The fields are public, so
 * the getters and setters are a convenience.
 */
package unnamed;

public class DataMessage<T> {
    public int what;
    public T data;

    public DataMessage() {
    }

    /**
     * Leaves data null.
     */
    public DataMessage(int what) {
        this(what, null);
    }

    public DataMessage(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getWhat() {
        return what;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
