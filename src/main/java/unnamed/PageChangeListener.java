/*
 * Callbacks for a page's show, hide and reload events, plus pager-style scroll state, scroll
 * offset and selection changes.
 */
package unnamed;

public interface PageChangeListener {

   void onPageShow();

   void onPageHide();

   void onPageReload();

   void onPageScrollStateChanged(int state);

   void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

   void onPageSelected(int position);

}
