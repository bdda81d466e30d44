package unnamed;

public class Message2<T> {
    public int what;
    public T data;

    public Message2() {
    }

    public Message2(int what) {
        this(what, null);
    }

    public Message2(int what, T data) {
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
