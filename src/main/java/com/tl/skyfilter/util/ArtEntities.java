package com.tl.skyfilter.util;

/**
 * What a text or sticker art view shows.
 */
public class ArtEntities {
    public static final String DEFAULT_TEXT = "Your\nText here";

    public static class TextArtEntity {
        public String text;
        /** A file name in the fonts asset folder. */
        public String font;
    }

    public static class ClipArtEntity {
        /** An "assets://" uri of the sticker picture. */
        public String uri;
    }

    public static TextArtEntity createTextArt(String font) {
        TextArtEntity entity = new TextArtEntity();
        entity.text = DEFAULT_TEXT;
        entity.font = font;
        return entity;
    }

    public static ClipArtEntity createClipArt(String uri) {
        ClipArtEntity entity = new ClipArtEntity();
        entity.uri = uri;
        return entity;
    }
}
