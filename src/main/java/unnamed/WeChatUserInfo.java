package unnamed;

/**
 * 微信授权得到的用户资料
 */
public class WeChatUserInfo {
    public String openId;
    public String unionId;
    public String nickName;
    public String sex;
    public String province;
    public String city;
    public String country;
    public String headImgUrl;
    public String privilege;
    public String language;
    public String accessToken;
}
