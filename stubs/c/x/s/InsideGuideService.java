// Stand-in for the in-app install-guide module's service class: only its log tag is used here.
package c.x.s;

public final class InsideGuideService {
    public static final String TAG = "InsideGuideService";

    private InsideGuideService() {
    }
}
