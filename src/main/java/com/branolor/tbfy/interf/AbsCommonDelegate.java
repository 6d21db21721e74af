package com.branolor.tbfy.interf;

import android.os.Bundle;

/**
 * A fragment hosted by FragmentActivity supplies the screen title from the extras it was given.
 */
public interface AbsCommonDelegate {
    String getTitleStr(Bundle bundle);
}
