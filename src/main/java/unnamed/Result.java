/*
 * Mutable carrier for an operation's outcome: an int code, a typed value, a message and a success
 * flag. Each is set independently, and no setter checks the others, so callers must keep code and
 * success consistent themselves.
 */
package unnamed;

public class Result<T> {

    private int code;
    private T value;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
