// Stand-in for the ad SDK's banner wheel (not the real one): an empty view.
package com.jalvatro.base.banner;

import android.content.Context;
import android.view.View;

public class ImageWheel extends View {
    public ImageWheel(Context context) {
        super(context);
    }
}
