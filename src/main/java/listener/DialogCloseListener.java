package listener;

/** Told when the comment dialog goes, so the screen that holds it can close too. */
public interface DialogCloseListener {
    void onDialogClosed();
}
