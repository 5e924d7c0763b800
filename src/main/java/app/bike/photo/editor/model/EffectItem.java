/*
 * An immutable pair of resource ids; both fields are final and set only by the constructor.
 */
package app.bike.photo.editor.model;

/**
 * An effect: the thumbnail shown in the strip and the drawable laid over the photo.
 */
public class EffectItem {
    public final int thumbResId;
    public final int effectResId;

    public EffectItem(int thumbResId, int effectResId) {
        this.thumbResId = thumbResId;
        this.effectResId = effectResId;
    }
}
