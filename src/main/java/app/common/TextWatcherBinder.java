/*
 * Attaches a TextChangeListener to an EditText as its text watcher.
 */
package app.common;

import android.widget.EditText;

import app.widget.TextChangeListener;

public class TextWatcherBinder {

    public static void addTextWatcher(EditText editText, TextChangeListener listener) {
        editText.addTextChangedListener(listener);
    }
}
