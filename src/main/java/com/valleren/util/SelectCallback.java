package com.valleren.util;

/**
 * Base callback for a select flow. onSelect receives the result, and the other hooks report a
 * click, a dismiss, update text and errors.
 */
public abstract class SelectCallback {

    /**
     * 选择事件完成之后的回调
     *
     * @param imageUri
     */
    public abstract void onSelect(String imageUri);

    public abstract void onClick();

    public abstract void onDismiss();

    public abstract void onUpdate(String message);

    public abstract void onError(String error);

    public boolean isEnabled() {
        return false;
    }

    /**
     * Maps the text through CommonHelper.getThumbUrlSimple; subclasses may override this.
     */
    public String formatText(String text) {
        return CommonHelper.getThumbUrlSimple(text);
    }
}
