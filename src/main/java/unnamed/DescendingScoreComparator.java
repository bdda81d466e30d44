/*
 * Sorts by getScore descending: a higher score returns -1 so it sorts first, and equal scores
 * return 0.
 */
package unnamed;

import java.util.Comparator;

// Orders by score, highest first
public class DescendingScoreComparator implements Comparator<InstalledAppInfo> {
    @Override
    public int compare(InstalledAppInfo appInfo1, InstalledAppInfo appInfo2) {
        if(appInfo1.getScore()>appInfo2.getScore()){
            return -1;
        }else if(appInfo1.getScore()==appInfo2.getScore()){
            return 0;
        }else {
            return 1;
        }
    }
}
