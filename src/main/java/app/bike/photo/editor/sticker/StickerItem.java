/*
 * A mutable record; selected is set by StickerAdapter.select.
 */
package app.bike.photo.editor.sticker;

/**
 * An image offered in the sticker dialogs, by its "assets://" path.
 */
public class StickerItem {
    public String path;
    public boolean selected;
}
