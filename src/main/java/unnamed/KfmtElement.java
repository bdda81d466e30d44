package unnamed;

/**
 * One entry of the kfmt template: its key (the text before the first ':') and the whole line.
 */
public class KfmtElement {

    public String key;
    public String content;
}
