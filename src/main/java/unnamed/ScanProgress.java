package unnamed;

/**
 * A step of the style-4 home score: from the start score to the target, with the text that floats
 * up (the task done and its points).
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
