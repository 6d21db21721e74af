/** Replacement (stubs/) for the unserved LQREmotionKit library: shows text with emoji; emoji are plain Unicode here, so no spans are needed. */
package com.lqr.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtils {
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) ((TextView) textView).setText(value);
    }
}
