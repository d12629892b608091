/*
 * Immutable value holding one recipe content row: the constructor sets the type code, content and
 * link once, and the getters only return them, with the type kept as a String code.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.extras;

/**
 * One content row of a recipe: type 1 text, 2 image, 3 video, 4 linked image.
 */
public class DetailItem {
    private final String type;
    private final String content;
    private final String link;

    public DetailItem(String type, String content, String link) {
        this.type = type;
        this.content = content;
        this.link = link;
    }

    public String getType() { return type; }
    public String getContent() { return content; }
    public String getLink() { return link; }
}
