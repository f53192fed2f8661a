/*
 * Contract for a tree item that can be expanded to show its child items.
 */
package hw.mfystssyji.fragment;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    @ExpandableAdapter.ItemType
    int getLevel();

    List<T> getSubItems();


}
