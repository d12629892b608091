/*
 * Mutable holder for one String, set and read through the plain accessor pair; it is null until
 * set.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.extras;

/**
 * Header of a menu list page: the count of new entries in the More tab.
 */
public class MenuHeader {
    private String newCount;

    public String getNewCount() { return newCount; }
    public void setNewCount(String newCount) { this.newCount = newCount; }
}
