/*
 * Pairs a drawable resource id with a label; it has no accessors.
 */
package com.branolor.tbfy.entity;

import android.support.annotation.DrawableRes;

public class MusicSettingEntity {
    @DrawableRes
    private int iconImage;
    private String iconName;
}
