package unnamed;

/**
 * 样式 4 首页评分的一步：从起始分数到目标分数，以及飘起的文字
 * （完成的任务及其分数）。
 */
public class ScanProgress {

    private final float startScore;
    private final float targetScore;
    private final String content;

    public ScanProgress(float startScore, float targetScore, String content) {
        this.startScore = startScore;
        this.targetScore = targetScore;
        this.content = content;
    }

    public float getStartScore() {
        return startScore;
    }

    public float getTargetScore() {
        return targetScore;
    }
}
