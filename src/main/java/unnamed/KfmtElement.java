package unnamed;

/**
 * kfmt 模板的一个条目：其 key（第一个 ':' 之前的文本）和整行内容。
 */
public class KfmtElement {

    public String key;
    public String content;
}
