package unnamed;

/**
 * 用户会话上报的状态。
 */
public class UserManager {

    private static volatile UserManager instance;

    private volatile boolean reported;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void clear() {
        reported = false;
    }
}
