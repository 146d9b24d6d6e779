package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The ad network's stand-in: a banner shown as a plain grey strip of its size's height.
 */
public class AdView extends View {
    private final int heightPx;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        heightPx = Math.round(adSize.height * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.GRAY);
    }

    /**
     * Empty here; the SDK's loadAd requests a banner from the network.
     */
    public void loadAd() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), heightPx);
    }
}
