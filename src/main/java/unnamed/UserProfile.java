/*
 * A plain data holder for account, contact and profile fields plus several maps from Integer to
 * String and one from String to String. It is reached only through getters and setters, with no
 * validation, defaults or derived values. Each field starts as null or zero until set. The setters
 * keep the exact map and array objects passed in, so later changes the caller makes to them show
 * through the getters.
 */
package unnamed;

import java.util.Map;

public class UserProfile {
    private String userName;
    /**
     * Like pageTitles, pageIcons, pageStates and errorMessages, this maps an int key to a string.
     * This class never reads the keys, so their meaning comes only from whoever fills the map.
     */
    private Map<Integer, String> pageUrls;
    private String idCard;
    /**
     * Kept as an unparsed String, like idCard and zipCode; no format is checked when it is set.
     */
    private String birthday;
    /**
     * Stays 0 until setStatusCode is called, so a real 0 cannot be told apart from an unset value.
     * level and count behave the same way.
     */
    private int statusCode;
    private String openId;
    /**
     * Held as given; nothing in this class clears or changes it after setToken.
     */
    private String token;
    private Map<Integer, String> pageTitles;
    private String avatarUrl;
    private Map<Integer, String> pageIcons;
    private String nickName;
    private String userId;
    private String zipCode;
    private String address;
    private Map<Integer, String> pageStates;
    private String unionId;
    private int level;
    private int count;
    /**
     * Stored by reference: setResultCodes does not copy the array, and getResultCodes returns that
     * same array, so changes to its elements are shared with the caller.
     */
    private int[] resultCodes;
    private String nationality;
    private String language;
    private String region;
    private String title;
    private String website;
    private String company;
    private String description;
    private String city;
    /**
     * The only map keyed by String rather than Integer; its typed getter differs from the others.
     */
    private Map<String, String> extraParams;
    private String email;
    private String phone;
    private Map<Integer, String> errorMessages;

    /**
     * Each accessor below reads or writes only its own field; getters and setters are interleaved
     * in no fixed order.
     */
    public String getUserName() {
        return userName;
    }

    public Map<Integer, String> getPageUrls() {
        return pageUrls;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPageTitles(Map<Integer, String> pageTitles) {
        this.pageTitles = pageTitles;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setPageIcons(Map<Integer, String> pageIcons) {
        this.pageIcons = pageIcons;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPageStates(Map<Integer, String> pageStates) {
        this.pageStates = pageStates;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResultCodes(int[] resultCodes) {
        this.resultCodes = resultCodes;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOpenId() {
        return openId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getToken() {
        return token;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public Map<Integer, String> getPageTitles() {
        return pageTitles;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Map<Integer, String> getPageIcons() {
        return pageIcons;
    }

    public void setErrorMessages(Map<Integer, String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public String getNickName() {
        return nickName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setPageUrls(Map<Integer, String> pageUrls) {
        this.pageUrls = pageUrls;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAddress() {
        return address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Map<Integer, String> getPageStates() {
        return pageStates;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getUnionId() {
        return unionId;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public int[] getResultCodes() {
        return resultCodes;
    }

    public String getNationality() {
        return nationality;
    }

    public String getLanguage() {
        return language;
    }

    public String getRegion() {
        return region;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsite() {
        return website;
    }

    public String getCompany() {
        return company;
    }

    public String getDescription() {
        return description;
    }

    public String getCity() {
        return city;
    }

    /**
     * Declared with the raw Map type, so callers lose the String-to-String typing of extraParams
     * and must cast or accept unchecked use to get typed keys and values.
     */
    public Map getExtraParams() {
        return extraParams;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public Map<Integer, String> getErrorMessages() {
        return errorMessages;
    }
}
