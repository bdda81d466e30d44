package unnamed;

/**
 * The server addresses of a request: the ones tried first and the backups.
 */
public class UrlList {

    private final String[] primaryUrls;
    private final String[] backupUrls;

    public UrlList(String[] primaryUrls, String[] backupUrls) {
        this.primaryUrls = primaryUrls;
        this.backupUrls = backupUrls;
    }

    public String[] getPrimaryUrls() {
        return primaryUrls;
    }

    public String[] getBackupUrls() {
        return backupUrls;
    }
}
