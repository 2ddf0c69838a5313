// Stand-in for the ad network's banner (ads are not rebuilt here): the word "Ad" on a solid blue bar.
package com.standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdBanner extends TextView {

    public AdBanner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
    }
}
