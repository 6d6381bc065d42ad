/*
 * Gives web pages location services: sendLocationInfo reports the location held by the
 * LocationUtils singleton as a locationGetInfo JSON message on the handler. openMap starts the map
 * navigation screen for a given point.
 */
package app.jssdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.drabetro.cloud.activities.NavMapActivity;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.JsSdkLocationEntity;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.tencent.map.geolocation.TencentLocation;

public class LocationBridge {
    private Activity activity;
    private Handler handler;

    public LocationBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void sendLocationInfo() {
        // Takes whatever location the singleton returns; null leads to a state of false with no
        // data object, so the page still gets a reply.
        TencentLocation location = LocationUtils.getInstance().getLocation();
        JsSdkEntity<JsSdkLocationEntity> entity = new JsSdkEntity<>();
        entity.setMethod("locationGetInfo");
        JsSdkLocationEntity locationEntity = new JsSdkLocationEntity();
        if (location == null) {
            locationEntity.setState(false);
        } else {
            locationEntity.setState(true);
            JsSdkLocationEntity.JSLocation jslocation = new JsSdkLocationEntity.JSLocation();
            jslocation.setLatitude(location.getLatitude());
            jslocation.setLongitude(location.getLongitude());
            jslocation.setCountry(location.getNation());
            jslocation.setArea(location.getDistrict());
            jslocation.setCity(location.getCity());
            // The address is the components joined with no separators, from nation down to street
            // number, so they appear as one run of text.
            jslocation.setAddress(location.getNation() + location.getProvince()
                    + location.getCity() + location.getDistrict()
                    + location.getTown() + location.getVillage()
                    + location.getStreet() + location.getStreetNo());
            locationEntity.setData(jslocation);
        }
        entity.setData(locationEntity);
        try {
            String data = FastJsonTools.createJsonString(entity);
            Message msg = handler.obtainMessage();
            msg.what = 200;
            msg.obj = data;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the coordinates and address to NavMapActivity as extras under the same names, then
     * applies the activity transition with argument 0.
     */
    public void openMap(double latitude, double longitude, String address) {
        Intent intent = new Intent(activity, NavMapActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }
}
