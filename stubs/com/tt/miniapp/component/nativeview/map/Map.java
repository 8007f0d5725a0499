// Stand-in for the mini-app runtime's map view: a plain grey box that keeps its centre; no map is drawn or fetched.
package com.tt.miniapp.component.nativeview.map;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import app.miniapp.core.MapLatLng;

public class Map extends View {
    private final MapContext mapContext;

    public Map(Context context, boolean showLocation) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        mapContext = new MapContext(showLocation);
    }

    public MapContext getMapContext() {
        return mapContext;
    }

    /** The device's last known location, or null when there is none or it may not be read. */
    public Location getMyLocation() {
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }

    public static class MapContext {
        private final boolean showLocation;
        private MapLatLng center;

        MapContext(boolean showLocation) {
            this.showLocation = showLocation;
        }

        public boolean isShowLocation() {
            return showLocation;
        }

        public void moveTo(MapLatLng center) {
            this.center = center;
        }

        public MapLatLng getCenter() {
            return center;
        }
    }
}
