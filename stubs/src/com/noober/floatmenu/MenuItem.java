/*
 * Stand-in for FloatMenu's MenuItem (com.noober.floatmenu; served by no registry): one entry of a
 * FloatMenu, with the fluent setters this app calls: its text, its icon (a drawable resource id;
 * 0 or less for none) and an action id the app reads back to tell the entries apart.
 */
package com.noober.floatmenu;

public class MenuItem {

    private String item;
    private int itemResId;
    private int itemActionId;

    public MenuItem setItem(String item) {
        this.item = item;
        return this;
    }

    public String getItem() {
        return item;
    }

    public MenuItem setItemResId(int itemResId) {
        this.itemResId = itemResId;
        return this;
    }

    public int getItemResId() {
        return itemResId;
    }

    public MenuItem setItemActionId(int itemActionId) {
        this.itemActionId = itemActionId;
        return this;
    }

    public int getItemActionId() {
        return itemActionId;
    }
}
