package cn.renrevan.ext;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

public class PoiIntentController {

    private static PoiIntentController instance;

    private PoiIntentController() {
    }

    public static synchronized PoiIntentController getInstance(){
        if (instance == null) {
            instance = new PoiIntentController();
        }
        return instance;
    }

    /**
     * Returns true only when the Application was found and startActivity did not throw. A missing
     * target app (ActivityNotFoundException), a reflection failure or a null Application gives
     * false. Latitude, longitude and poiid are always written, while name and address are added
     * only when non-null.
     */
    public boolean openPoi(RenreVanPoiExtQuery renreVanPoiExtQuery){
        StringBuffer sb = new StringBuffer();
        sb.append("renrevan://poi?src=");
        sb.append("sgmapsdk");
        sb.append("&lat=");
        sb.append(renreVanPoiExtQuery.getLatitude());
        sb.append("&lon=");
        sb.append(renreVanPoiExtQuery.getLongitude());
        sb.append("&dev=");
        sb.append(0);
        sb.append("&poiid=");
        sb.append(renreVanPoiExtQuery.getPoiid());
        if(renreVanPoiExtQuery.getName()!=null){
            sb.append("&name=");
            sb.append(renreVanPoiExtQuery.getName());
        }
        if(renreVanPoiExtQuery.getAddress()!=null){
            sb.append("&address=");
            sb.append(renreVanPoiExtQuery.getAddress());
        }

        Log.i("IntentController",sb.toString());

        final Intent intent = new Intent(
                Intent.ACTION_VIEW, Uri
                .parse(sb.toString()));
        intent.setPackage("com.obrinor.renrevan");
        // Needed because the activity is started from the Application rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Application usingApplication = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
            if (usingApplication != null) {
                usingApplication.startActivity(intent);
                return true;
            }
        } catch (IllegalAccessException e) {
            // Unlike the other catches, this one does not return; it falls through to the final
            // return false.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


}
