/*
 * Groups three integer codes for ad request, show and click as interface constants.
 */
package unnamed;

public interface ErrorCodes {
    int CODE_AD_REQUEST = 10102;
    int CODE_AD_SHOW = 10103;
    int CODE_AD_CLICK = 10129;
}
