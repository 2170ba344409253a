/*
 * Flags for the empty-state row: essence chooses the message and hasList hides it.
 */
package net.duohuo.magappx.circle.forum.model;

/**
 * 版块列表空状态：是否筛选精华、列表是否有内容
 */
public class SecondEmptyItem {

    private boolean essence;
    /**
     * Starts true, so a new item hides the empty message until it is told the list is empty.
     */
    private boolean hasList = true;

    public boolean isEssence() {
        return essence;
    }

    public void setEssence(boolean essence) {
        this.essence = essence;
    }

    public boolean isHasList() {
        return hasList;
    }

    public void setHasList(boolean hasList) {
        this.hasList = hasList;
    }
}
