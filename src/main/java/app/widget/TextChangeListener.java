package app.widget;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher whose users only write onTextChanged. */
public abstract class TextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
