/*
 * Lombok @Data bean holding five text fields, with a toString that joins all five getter values
 * between StringDecoder results.
 */
package unnamed;

import lombok.Data;

@Data
public class InfoBean {

    private String title;
    private String subtitle;
    private String code;
    private String desc;
    private String extra;
    @Override
    public String toString() {
        return StringDecoder.decode("") + getTitle() + StringDecoder.decode("") + getSubtitle() + StringDecoder.decode("") + getCode() + StringDecoder.decode("") + getDesc() + StringDecoder.decode("") + getExtra() + StringDecoder.decode("");
    }
}
