package cloud.bridge.app.jssdk;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.JsSdkQrCodeEntity;

/** Tells a web page when the phone is shaken, once per enableShake. */
public class ShakeBridge implements SensorEventListener {
    private static final float SHAKE_ACCELERATION = 2.5f * SensorManager.GRAVITY_EARTH;
    private final Activity activity;
    private final Handler handler;
    private SensorManager sensorManager;

    public ShakeBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void enableShake() {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_ACCELERATION) {
            return;
        }
        sensorManager.unregisterListener(this);
        JsSdkEntity<JsSdkQrCodeEntity> entity = new JsSdkEntity<>();
        entity.setMethod("shakeEnable");
        JsSdkQrCodeEntity state = new JsSdkQrCodeEntity();
        state.setState(true);
        entity.setData(state);
        Message msg = handler.obtainMessage();
        msg.what = 200;
        msg.obj = FastJsonTools.createJsonString(entity);
        handler.sendMessage(msg);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
