package toggle.ui;

import android.view.View;

/**
 * Source of views that can be reordered by position.
 */
public interface ToggleAdapter {
    /**
     * @param from
     *            原来的位置
     * @param to
     *            移动到的位置
     */
    public void move(int from, int to);

    /**
     * 获取位置对应的view
     */
    public View getView(int position);

    /**
     * 获取当前可移动的对象总类
     */
    public Integer getItem(int position);

    /**
     * 获取可移动对象总数
     */
    public int getCount();
}
