// Stand-in for the ad SDK's image loader (not the real one): there is no image server, so the
// image is a plain grey bitmap, scaled down by the sample size and set on the handler's thread
// into the ImageView named by setImgViewID inside the given group.
package com.jalvatro.base.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvatro.base.utils.AppTools;

public class ImageLoader {
    private static final int SIZE = 64;
    private final Handler handler;
    private final Context context;
    private int sampleSize = 1;
    private String imgViewID;

    public ImageLoader(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    public void setImgViewID(String imgViewID) {
        this.imgViewID = imgViewID;
    }

    public void loadBitmap(ViewGroup group) {
        final ImageView view = (ImageView) group.findViewById(AppTools.getWidgetIdByName(context, imgViewID));
        final Bitmap bitmap = Bitmap.createBitmap(SIZE / sampleSize, SIZE / sampleSize, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(bitmap);
            }
        });
    }
}
