package com.eltano.marathi.stickers.ShayarimModel;

/**
 * One row of a category's table: its id, the category it was read for, and its text.
 */
public class TagsModel {
    private int id;
    private String category;
    private String hashtags;

    /**
     * All three fields are set only here; the class has no setters, so a model keeps these values
     * for its lifetime.
     */
    public TagsModel(int id, String category, String hashtags) {
        this.id = id;
        this.category = category;
        this.hashtags = hashtags;
    }

    public String getHashtags() {
        return hashtags;
    }
}
