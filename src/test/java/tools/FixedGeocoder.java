/*
 * Shadows Geocoder.getFromLocation with a lookup that ignores the coordinates and maxResults.
 * StartApp installs it through its Config shadows and sets address from -Daddress; one static
 * field serves every Geocoder.
 */
package tools;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Under Robolectric: every Geocoder finds {@link #address} for any location (nothing while it is null). */
@Implements(Geocoder.class)
public class FixedGeocoder {
    public static Address address;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // The method returns an empty list, never null, while address is unset.
        List<Address> found = new ArrayList<>();
        if (address != null) {
            found.add(address);
        }
        return found;
    }
}
