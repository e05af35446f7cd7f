/*
 * Drives the location picker end to end under Robolectric. It fakes a device position and checks
 * the address shown for it, then checks that an empty search is refused with a toast. It then
 * searches a keyword, taps the first result and confirms, expecting that place's address both on
 * screen and in the result intent.
 */
package com.renlenex.beautiful.easy.ui.second;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenex.beautiful.easy.model.LocationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import renlenex.beautiful.easy.on.R;

@RunWith(RobolectricTestRunner.class)
public class PickerLocationActivityTest {
    @Test
    public void locateSearchPickAndConfirm() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the fake fix are set up before the activity is built, so anything it
        // does during setup() already sees them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9056);
        here.setLongitude(116.3977);
        // Robolectric's LocationManager shadow returns this fix as the network provider's last
        // known location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        PickerLocationActivity a = Robolectric.buildActivity(PickerLocationActivity.class).setup().get();
        TextView address = a.findViewById(R.id.tv_location);
        assertEquals("北京市东城区东长安街", address.getText().toString());

        EditText search = a.findViewById(R.id.et_location_search);
        // Only a key-up for Enter is sent, so the test expects the field to act on the up event
        // alone. The field is still empty here, so a prompt toast is expected instead of a search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        search.setText("故宫");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Runs the posted main-thread work so the results are bound before the first row's holder
        // is looked up. Without it, findViewHolderForAdapterPosition(0) may give null.
        ShadowLooper.idleMainLooper();
        ((RecyclerView) a.findViewById(R.id.recycler_location_picker)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the work the tap posted, so the address view is updated before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("北京市东城区景山前街4号", address.getText().toString());

        a.findViewById(R.id.qib_sure).performClick();
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        // The confirm button is expected to finish with RESULT_OK and put the picked LocationModel
        // in the result intent under "location".
        LocationModel picked = shadowOf(a).getResultIntent().getParcelableExtra("location");
        assertEquals("北京市东城区景山前街4号", picked.getAddress());
    }
}
