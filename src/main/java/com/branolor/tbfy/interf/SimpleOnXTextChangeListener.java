package com.branolor.tbfy.interf;

import com.xw.repo.XEditText;

/**
 * XEditText.OnXTextChangeListener with empty methods (SimpleTextWatcher's); override only what is needed.
 */
public class SimpleOnXTextChangeListener extends SimpleTextWatcher implements XEditText.OnXTextChangeListener {
}
