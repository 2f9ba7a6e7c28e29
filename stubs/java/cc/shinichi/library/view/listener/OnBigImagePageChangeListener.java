// Stand-in for BigImageViewer's OnBigImagePageChangeListener: told of paging in the big image viewer.
package cc.shinichi.library.view.listener;

public interface OnBigImagePageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
