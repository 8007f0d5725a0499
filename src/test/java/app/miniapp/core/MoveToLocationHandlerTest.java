/*
 * Drives the moveToLocation call through the render's invoke and checks each answer: valid
 * coordinates move map 3, and each failure returns its own error code. Without coordinates the map
 * centers on the device location, which the codes show needs the location permission, showLocation
 * on the map and a last known fix.
 */
package app.miniapp.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.component.nativeview.map.Map;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniApps;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.app.util.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class MoveToLocationHandlerTest {
    /**
     * Kept in a field so move can reach it once the page is launched.
     */
    private WebViewManager.Render render;

    @Test
    public void movesTheMapOrAnswersWhyNot() throws Exception {
        Activity host = MiniApps.host();
        MiniApps.launch(host, "map1", null, new ArrayList<>());
        MiniApps.page(host);
        render = AppbrandContext.getInst().getRender();
        ResultCallback ignore = result -> { };
        // Map 3 has showLocation on and map 4 has it off; the two are compared below.
        render.getNativeViewManager().addView(3, "map", "{\"showLocation\":true}", ignore);
        render.getNativeViewManager().addView(4, "map", "{}", ignore);
        Map map = (Map) render.getNativeViewManager().getView(3);

        assertEquals("moveToLocation:ok", move("{\"mapId\":3,\"latitude\":\"30.5\",\"longitude\":\"120.25\"}").getString("errMsg"));
        assertEquals(30.5, map.getMapContext().getCenter().latitude, 0);
        assertEquals(120.25, map.getMapContext().getCenter().longitude, 0);
        // Unknown map id 9 gives 103.
        assertEquals(103, move("{\"mapId\":9}").getInt("errCode"));
        // Latitude 95 lies outside the range -90 to 90 and gives 104.
        JSONObject badLatitude = move("{\"mapId\":3,\"latitude\":\"95\"}");
        assertEquals("moveToLocation:fail invalid latitude", badLatitude.getString("errMsg"));
        assertEquals(104, badLatitude.getInt("errCode"));
        // A non-numeric longitude gives 105, and params that are not JSON give 207.
        assertEquals(105, move("{\"mapId\":3,\"longitude\":\"east\"}").getInt("errCode"));
        assertEquals(207, move("not json").getInt("errCode"));

        // Without coordinates and without the fine location permission, the answer is 109.
        assertEquals(109, move("{\"mapId\":3}").getInt("errCode"));
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission, a map without showLocation gives 209, and one with it but no known
        // location gives 208.
        assertEquals(209, move("{\"mapId\":4}").getInt("errCode"));
        assertEquals(208, move("{\"mapId\":3}").getInt("errCode"));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31);
        here.setLongitude(121);
        // A last known GPS fix at 31, 121 lets map 3 center there.
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        assertEquals("moveToLocation:ok", move("{\"mapId\":3}").getString("errMsg"));
        assertEquals(31, map.getMapContext().getCenter().latitude, 0);
    }

    private JSONObject move(String params) throws Exception {
        return new JSONObject(render.invoke("moveToLocation", params, 1));
    }
}
