/*
 * Stand-in for the ad SDK that the base screens call: the full-screen ad reports closed at once, and a feed or
 * banner puts one plain placeholder view into the given container.
 */
package stub.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdService {
    private AdService() {
    }

    public static void showInterstitial(Runnable onClosed) {
        new Handler(Looper.getMainLooper()).post(onClosed);
    }

    public static void showBanner(ViewGroup container) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setMinHeight(120);
        container.removeAllViews();
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
